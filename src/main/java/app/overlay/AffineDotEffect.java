/*
 * Draws one ring into an overlay buffer. bindInputs packs the shared placement parameters into the
 * affine vec4 (center x, center y, radius, angle). The shader then writes each pixel's grey level,
 * behind-selfie flag and alpha into red, green and blue, which are the channels SelfieNeonEffect
 * reads. fetchLocations stores the uniform handles that bindInputs uses, so it has to run first.
 */
package app.overlay;

// Draws a ring around the overlay center, placed and rotated by the "affine" uniform
// (x, y, size, angle).
public final class AffineDotEffect  extends BaseOverlayEffect{

    /**
     * These are uniform handles filled in by fetchLocations, and they stay at the int default of 0
     * until it runs.
     */
    public int affineLocation, zOrderLocation;
    /**
     * The value is passed to the shader unchanged. With 1, every pixel is flagged behind the
     * selfie. With 2, only pixels whose rotated y is below the center's y are flagged. Any other
     * value flags none.
     */
    public final int zOrder;

    public AffineDotEffect(int zOrder_){
        super(dotFrag_frag);
        zOrder = zOrder_;
    }
    
    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        affineLocation = uniformLocation("affine", true); 
        zOrderLocation = uniformLocation("zOrder",true);
    }

    @Override
    public final void bindInputs(){
        super.bindInputs();
        // The center is sent in raw output coordinates, because the shader applies its own aspect
        // correction to both the center and each pixel.
        float x = centerX;
        float y = centerY;
        // Maps sizeValue 0..1 to a radius of 0.10..0.60, so the default 0.5 gives 0.35. The shader
        // then divides it by (outputAR+1)*0.5, so at outputAR 2 the radius becomes 0.35/1.5 ≈
        // 0.23.
        float s = 0.10f+(sizeValue*0.5f);
        // Maps angleValue 0..1 to roughly -π..π radians, so the default 0.5 gives -3.14+3.14 = 0,
        // which means no rotation.
        float a = -3.14f+(angleValue*6.28f);
        setVec4Uniform(affineLocation,new float[]{x,y,s,a});
        setIntUniform(zOrderLocation,zOrder);
    }



    /**
     * Grey is 1 within 0.025 of the ring line, 0.5 within 0.1, and 0 elsewhere. Alpha falls
     * linearly from 1 on the line to 0 at a distance of 0.1, and it goes negative farther out.
     */
    final static String dotFrag_frag = "\n" +
            "    \n" +
            "    \n" +
            "#version 100\n" +
            "precision mediump float;\n" +
            "\n" +
            "    \n" +
            "    uniform float outputAR;\n" +
            "    #define correctAR(pt) vec2( (pt).x, (pt).y*(1.0/outputAR) ) // so y is relative to W rather than H.\n" +
            "    #define uncorrectAR(pt) vec2( (pt).x, (pt).y*(outputAR) ) // so y is relative to H again \n" +
            "\n" +
            "    \n" +
            "vec2 rotate2D(vec2 pt, vec2 c, float angle){\n" +
            "    float cosA = cos(angle);\n" +
            "    float sinA = sin(angle);\n" +
            "    return  (mat2(cosA,-sinA,sinA,cosA) * (pt-c)) + c;\n" +
            "}\n" +
            "\n" +
            "   \n" +
            "    varying vec2 glOutputCoord; \n" +
            "    uniform vec4 affine;\n" +
            "    uniform int zOrder;\n" +
            "    \n" +
            "    float radInner = 0.025;\n" +
            "    float radOuter = 0.1;\n" +
            "  \n" +
            "    void main(){\n" +
            " \n" +
            "        // Move and rotate\n" +
            "        vec2 pt0 = correctAR(glOutputCoord);\n" +
            "        vec2 center = correctAR(affine.xy);\n" +
            "        vec2 pt = rotate2D(pt0, center, affine.w);\n" +
            "        \n" +
            "        float size = affine.z/((outputAR+1.0)*0.5);   // 1->1, 2->1.5, 0.5->0.75\n" +
            "        float dist = abs(distance(center,pt) - size);\n" +
            " \n" +
            "        // Grey Value (output.x)\n" +
            "        float grey = 0.0;\n" +
            "        if (dist<radInner) grey=1.0; // white\n" +
            "        else if (dist<radOuter) grey=0.5; // bright colour when colorised\n" +
            "\n" +
            "        // Infront or behind selfie (output.y)\n" +
            "        float behind = 0.0;\n" +
            "        if (zOrder==1) behind = 1.0;\n" +
            "        else if (zOrder==2 && pt.y<center.y) behind=1.0;\n" +
            "      \n" +
            "        // Transparency (output.z)\n" +
            "        float alpha = 1.0-(dist/(radOuter));\n" +
            " \t    \n" +
            "        gl_FragColor = vec4(grey,behind,alpha,1.0); // .w is unused in output\n" +
            "    }\n" +
            "    \n";
}
