/*
 * Draws the four edges of a quadrilateral frame into an overlay buffer, using the same
 * red/green/blue layout that SelfieNeonEffect reads. bindInputs turns the placement parameters
 * into a center, scale and rotation. It then pushes each corner direction from the QuadFrameEffect
 * subclass out from that center by a polar offset, and uploads the four corners as v0..v3. The
 * shader takes the nearest of the four segments for each pixel and derives grey, alpha and the
 * behind-selfie flag from it. fetchLocations has to run before bindInputs, because the handles it
 * stores are used there.
 */
package app.overlay;

import android.graphics.PointF;

import com.google.android.gms.internal.ads.ia_2;

// Draws the 4 lines of a frame (v0-v1-v2-v3-v0).

abstract public class QuadLineEffect extends BaseOverlayEffect{

    /**
     * These uniform handles are set by fetchLocations and are 0 before it runs.
     */
    public int v0Location, v1Location, v2Location, v3Location, zOrderLocation, numLinesBehindLocation;
    /**
     * With 1, the whole frame is behind the selfie. With 2, only the edges chosen by
     * numLinesBehindSelfie are behind it. Any other value puts nothing behind.
     */
    public final int zOrder;
    
    // Ranges the placement parameters are mapped into
    public final float minScale = 0.3f,
            maxScale = 1.7f,
            minAngle = -3.14159f,
            maxAngle = 3.14159f,
            minOffset = 0.1f,
            maxOffset = 0.9f,
            minPosition = 0.1f,
            maxPosition = 0.9f;

    public QuadLineEffect(int zOrder_){
        super(lineFrag_frag);
        zOrder  = zOrder_;
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        v0Location = uniformLocation("v0", true); 
        v1Location = uniformLocation("v1", true);
        v2Location = uniformLocation("v2", true); 
        v3Location = uniformLocation("v3", true);
        zOrderLocation = uniformLocation("zOrder", true);  
        numLinesBehindLocation = uniformLocation("numLinesBehindSelfie",true);

    }

    @Override
    public final void bindInputs(){
        super.bindInputs();

        // Compute points
        float angle = ia_2.d(maxAngle,minAngle,angleValue, minAngle); 
        float s = ia_2.d(maxScale,minScale,sizeValue, minScale); 
        float x = ia_2.d(maxOffset,minOffset,centerX, minOffset); 
        // Dividing y by the aspect ratio puts it in units of output width, so the equal-radius
        // polar offsets below trace a circle instead of an ellipse. The later multiplications undo
        // this.
        float y = ia_2.d(maxPosition,minPosition,centerY,minPosition) / outputAspectRatio; // y relative to output width

        // Shrink the frame as the output gets wider
        s = s/((outputAspectRatio+1)*0.5f);

        // Corner directions come from the frame subclass
        QuadFrameEffect frame = (QuadFrameEffect) this;

        // The cast means bindInputs only works when this object is a QuadFrameEffect, and any
        // other subclass throws ClassCastException. As a worked case, take center (0.5, 0.5),
        // scale s = 1, angle 0 and aspect ratio 1. The default radius of 0.45 at 0, π/2, π and
        // 3π/2 then gives r (0.95, 0.5), u (0.5, 0.95), l (0.05, 0.5) and d (0.5, 0.05).
        PointF r = offsetPolar(new PointF(x,y),new PointF(frame.directionR.x*s,  (frame.directionR.y + angle))); 
        PointF u = offsetPolar(new PointF(x,y),new PointF(frame.directionU.x*s,  (frame.directionU.y + angle))); 
        PointF l = offsetPolar(new PointF(x,y),new PointF(frame.directionL.x*s,  (frame.directionL.y + angle)));
        PointF d = offsetPolar(new PointF(x,y),new PointF(frame.directionD.x*s,  (frame.directionD.y + angle)));

        // Convert y back to output coordinates
        r.y *= outputAspectRatio;
        u.y *= outputAspectRatio;
        l.y *= outputAspectRatio;
        d.y *= outputAspectRatio;

        // The corners go out in the order r, u, l, d. The shader's third edge (v2 to v3) is
        // therefore l to d, and its fourth edge (v3 to v0) is d to r.
        setVec2Uniform(v0Location, new float[]{r.x, r.y});
        setVec2Uniform(v1Location, new float[]{u.x, u.y});
        setVec2Uniform(v2Location, new float[]{l.x, l.y});
        setVec2Uniform(v3Location, new float[]{d.x, d.y});

        // When zOrder is 2, a value above 0 marks pixels nearest the l–d edge as behind, and a
        // value above 1 also marks pixels nearest the d–r edge. QuadFrameEffect sets 2, so both
        // edges meeting at d are marked.
        setIntUniform(numLinesBehindLocation,frame.numLinesBehind);
        setIntUniform(zOrderLocation,zOrder);
    }


    // Offset start by target.x in the direction of angle target.y
    public final PointF offsetPolar(PointF start, PointF target){
        // For example, start (0.5, 0.5) with target (0.45, π/2) gives cos ≈ 0 and sin = 1, so the
        // result is (0.5, 0.95).
        float x = start.x+target.x* (float)Math.cos(target.y);
        float y = start.y + target.x*(float)Math.sin(target.y);
        return new PointF(x,y);
    }
    /**
     * Distances are compared squared, to avoid sqrt. Grey is 1 below 0.01² = 0.0001 and 0.5 below
     * 0.05² = 0.0025. Alpha is 1 − sqDist/0.0025, so a pixel 0.025 from an edge gets 1 −
     * 0.000625/0.0025 = 0.75. The segment projection is clamped to 0..1 so that distances past an
     * endpoint are measured to that endpoint. Ties between edges count as nearest because the
     * comparison uses <=.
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
        "\n" +
        "    varying vec2 glOutputCoord; \n" +
        "    uniform vec2 v0,v1,v2,v3; \n" +
        "    \n" +
        "    uniform int numLinesBehindSelfie; // 1 or 2\n" +
        "    uniform int zOrder;\n" +
        "    \n" +
        "    float radInner = 0.01;\n" +
        "    float radOuter = 0.05;\n" +
        "    \n" +
        "    void main(){\n" +
        "        vec2 p = glOutputCoord;\n" +
        "        float d1 = sqDistFromLine(v0,v1,p); \n" +
        "        float d2 = sqDistFromLine(v1,v2,p); \n" +
        "        float d3 = sqDistFromLine(v2,v3,p);  \n" +
        "        float d4 = sqDistFromLine(v3,v0,p);  \n" +
        "        float sqDist = min(min(d1,min(d2,d3)),d4); \n" +
        "        \n" +
        "        // Grey Value (output.x)\n" +
        "        float grey = 0.0;\n" +
        "        if (sqDist<radInner*radInner) grey=1.0;\n" +
        "        else if (sqDist<radOuter*radOuter) grey=0.5; \n" +
        "\n" +
        "        // Infront or behind selfie (output.y)\n" +
        "        float behind = 0.0;\n" +
        "        if (zOrder==1) behind = 1.0;\n" +
        "        else if (zOrder==2){\n" +
        "            if (numLinesBehindSelfie>0 && d3<=min(d1,min(d2,d4))) behind=1.0;\n" +
        "            if (numLinesBehindSelfie>1 && d4<=min(d1,min(d2,d3))) behind=1.0;\n" +
        "        }\n" +
        "                \n" +
        "        // Transparency (output.z)\n" +
        "        float alpha = 1.0-(sqDist/(radOuter*radOuter));\n" +
        " \t    \n" +
        "        gl_FragColor = vec4( grey, behind, alpha , 1.0 ); // .w is unused in output\n" +
        "    }\n";

 }
