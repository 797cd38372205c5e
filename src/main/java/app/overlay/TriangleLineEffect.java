/*
 * Draws the three edges of a triangle into an overlay buffer, in the grey/behind/alpha
 * red/green/blue layout that SelfieNeonEffect reads. bindInputs turns the placement parameters
 * into a center, scale and rotation. It takes the polar vertex set selected by triType, scales and
 * rotates it, offsets it from the center in width-relative units, and uploads the vertices as
 * v0..v2. The shader draws the nearest of the three segments and can place the v2–v0 edge behind
 * the selfie. fetchLocations has to run first so the handles used in bindInputs are set.
 */
package app.overlay;

import android.graphics.PointF;

import com.google.android.gms.internal.ads.ia_2;

// Draws the 3 lines of a triangle (v0-v1-v2-v0).

public final class TriangleLineEffect extends BaseOverlayEffect {

    /**
     * These uniform handles are filled by fetchLocations and are 0 before it runs.
     */
    public int v0Location,v1Location,v2Location,zOrderLocation;
    /**
     * triType selects the vertex layout in bindInputs, and the constructor sets it to 0. zOrder
     * goes to the shader as is: 1 puts the whole triangle behind the selfie, and 2 puts only the
     * v2–v0 edge behind it.
     */
    public final int triType,zOrder;

    // Ranges the placement parameters are mapped into
    public final float minScale = 0.3f,
            maxScale = 1.7f,
            minAngle = -3.14159f,
            maxAngle = 3.14159f,
            minOffset = 0.1f,
            maxOffset = 0.9f,
            minPosition = 0.1f,
            maxPosition = 0.9f;

    public TriangleLineEffect(int zOrder_){
        super(lineFrag_frag);
        triType = 0;
        zOrder  = zOrder_;
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        v0Location = uniformLocation("v0", true); 
        v1Location = uniformLocation("v1", true);
        v2Location = uniformLocation("v2", true); 
        zOrderLocation = uniformLocation("zOrder", true);
    }

    @Override
    public final void bindInputs(){
        super.bindInputs();
        // Compute points
        float angle = ia_2.d(maxAngle,minAngle,angleValue, minAngle); 
        // The scale is later divided by (outputAspectRatio+1)*0.5, so at an aspect ratio of 16/9
        // it shrinks by a factor of about 1.39, and at 1 it is unchanged.
        float s = ia_2.d(maxScale,minScale,sizeValue, minScale); 
        float x = ia_2.d(maxOffset,minOffset,centerX, minOffset); 
        float y = ia_2.d(maxPosition,minPosition,centerY,minPosition); 

        // Shrink the triangle as the output gets wider
        s = s/((outputAspectRatio+1)*0.5f);

        // Find point locations as polar offsets (radius, angle)
        PointF p0,p1,p2;
        // Case 0 places the three vertices at radius 0.5 and angles −0.15, 1.943 and 4.036
        // radians, which are about 2.093 radians apart.
        switch (triType){
            case 0:
                 p0 = new PointF(0.5f,-0.15f);
                 p1 = new PointF(0.5f,1.9431242f);
                 p2 = new PointF(0.5f,4.036248f);
                break;
            default:
                throw new RuntimeException("Unexpected triType "+triType);
        }

        // Scale, rotate, translate
        p0 = new PointF(p0.x*s,  (p0.y + angle));
        // Each radius is multiplied by the scale and each angle is shifted by the rotation. The
        // points stay in polar form until offsetPolar turns them into positions.
        p1 = new PointF(p1.x*s,  (p1.y + angle));
        p2 = new PointF(p2.x*s,  (p2.y + angle));

        // Center with y relative to the output width
        y = y/outputAspectRatio;

        // Dividing y by the aspect ratio first keeps the three vertices on a circle in width
        // units. For example, at aspect ratio 2, a centerY of 0.5 becomes 0.25 before the offsets.
        p0 = offsetPolar(new PointF(x,y),p0); 
        p1 = offsetPolar(new PointF(x,y),p1); // relative to center
        p2 = offsetPolar(new PointF(x,y),p2);

        // Convert y back to output coordinates
        p0.y *= outputAspectRatio;
        // Multiplying y back by the aspect ratio returns the vertices to the output coordinates
        // that glOutputCoord uses in the shader.
        p1.y *= outputAspectRatio;
        p2.y *= outputAspectRatio;
        setVec2Uniform(v0Location, new float[]{p0.x, p0.y});
        setVec2Uniform(v1Location, new float[]{p1.x, p1.y});
        setVec2Uniform(v2Location, new float[]{p2.x, p2.y});

        // This value is read only by the behind test. The grey and alpha values are the same for
        // every zOrder.
        setIntUniform(zOrderLocation,zOrder);
    }

    // Offset start by target.x in the direction of angle target.y
    public final PointF offsetPolar(PointF start, PointF target){
        // For example, start (0.5, 0.5) with target (0.5, 0) gives (1.0, 0.5).
        float x = start.x+target.x* (float)Math.cos(target.y);
        float y = start.y + target.x*(float)Math.sin(target.y);
        return new PointF(x,y);
    }

    /**
     * The same squared thresholds as the frame apply: grey is 1 below 0.0001 and 0.5 below 0.0025,
     * and alpha is 1 − sqDist/0.0025. When zOrder is 2, a pixel is flagged behind only if it is
     * strictly nearer the v2–v0 edge (d3) than both others, so pixels that are equally close to
     * two edges stay in front.
     */
    final static String lineFrag_frag = "\n" +
        "    \n" +
        "#version 100\n" +
        "precision mediump float;\n" +
        "\n" +
        "    \n" +
        "    float sqDistFromLine(vec2 v0, vec2 v1, vec2 p/*, float gs*/){\n" +
        "        vec2 e = v1-v0;\n" +
        "        vec2 w = p-v0;\n" +
        "        vec2 q = w-e*clamp(dot(w,e)/dot(e,e),0.0,1.0);\n" +
        "        return dot(q,q);\n" +
        "    }\n" +
        "\n" +
        "        \n" +
        "    varying vec2 glOutputCoord; \n" +
        "    uniform vec2 v0,v1,v2; \n" +
        "    \n" +
        "    uniform int zOrder;\n" +
        "    \n" +
        "    float radInner = 0.01;\n" +
        "    float radOuter = 0.05;\n" +
        "\n" +
        "    void main(){\n" +
        " \n" +
        "        vec2 p = glOutputCoord;\n" +
        "\n" +
        "        float d1 = sqDistFromLine(v0,v1,p); \n" +
        "        float d2 = sqDistFromLine(v1,v2,p); \n" +
        "        float d3 = sqDistFromLine(v2,v0,p);  \n" +
        "        float sqDist = min(d1,min(d2,d3)); \n" +
        "\n" +
        "        // Grey Value (output.x)\n" +
        "        float grey = 0.0;\n" +
        "        if (sqDist<radInner*radInner) grey=1.0;\n" +
        "        else if (sqDist<radOuter*radOuter) grey=0.5; \n" +
        "\n" +
        "        // Infront or behind selfie (output.y)\n" +
        "        float behind = 0.0;\n" +
        "        if (zOrder==1) behind = 1.0;\n" +
        "        else if (zOrder==2 && d3<d2 && d3<d1) behind=1.0;\n" +
        "        \n" +
        "        // Transparency (output.z)\n" +
        "        float alpha = 1.0-(sqDist/(radOuter*radOuter));\n" +
        " \t    \n" +
        "        gl_FragColor = vec4( grey, behind, alpha , 1.0 ); // .w is unused in output\n" +
        "    }\n";
}
