/*
 * Composites four textures inside a circle, rectangle or star chosen once by mode. The shaders
 * share main and differ only in isInShape. Inside the shape, foreground pixels (input 0 alpha
 * above 0.5) show input 0, rim pixels where input 1's red is above 0.5 show input 3, and the rest
 * show input 2. Outside the shape, foreground pixels with texCoord0.y below popOutY still show
 * input 0, and everything else shows input 3. applyInterpolation maps a 0..1 ratio to the mode's
 * radiusSize, and bindInputs uploads radiusSize and popOutY after fetchLocations has found them.
 */
package app.shader2;

import android.util.Size;

import gpu.egl.GlTextures;

import gl.effects.MultiInputProgram;

import java.util.ArrayList;

import app.selection.ImageSelection;

/*
    Inputs:
    0- selfie on the transparent bg
    1- dilated mask.
    2- background.
    3- default background

*/
public final class ShapeMaskEffect extends MultiInputProgram {
    // 0: Circle, 1: Rectangle, 2: Star
    public final int mode;

    public float radiusSize;
    public int radiusSizeLocation;

    public float popOutY;
    public int popOutYLocation;

    public ShapeMaskEffect(int mode) {
        // The first argument is the input count, matching tex0 to tex3 in each shader; the mode
        // picks which source is compiled.
        super(4, switch(mode){
            // correctAR divides y by the aspect ratio, so distance is in width units; at 1000x500
            // with radiusSize 0.375 the circle is 375 pixels in radius around the centre.
            case 0-> "\n    \n#version 100\nprecision mediump float;\n\n    \nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\nvarying vec2 texCoord2;\nuniform sampler2D tex2; \nuniform float texAR2; \n#define pxTex2 texture2D(tex2,texCoord2)\n\nvarying vec2 texCoord3;\nuniform sampler2D tex3;\nuniform float texAR3; \n#define pxTex3 texture2D(tex3,texCoord3)\n\n    \n    #define correctAR(pt,aR) vec2( (pt).x, (pt).y*(1.0/aR) ) // so y is relative to W rather than H.\n    #define uncorrectAR(pt,aR) vec2( (pt).x, (pt).y*(aR) ) // so y is relative to H again \n\n    uniform float radiusSize;\n    uniform float popOutY;\n    bool isInShape();\n    void main(){\n        // Input\n        vec4 selfieAndMask = pxTex0;\n        float segMask = selfieAndMask.a;\n        float dilatedMask = pxTex1.r;\n        vec4 bg = pxTex2;\n        vec4 edge = pxTex3;\n        // \n        bool inShape =  isInShape();\n        bool isFG = segMask>0.5;\n        bool isEdge = dilatedMask>0.5 && !isFG;\n        bool isPopOut =  texCoord0.y<popOutY;\n        // \n        if (inShape){\n            if (isFG) gl_FragColor = selfieAndMask;\n            else if (isEdge) gl_FragColor = edge;\n            else gl_FragColor = bg;\n        }else if (isPopOut && isFG){\n           gl_FragColor = selfieAndMask;\n        }else{\n            gl_FragColor = edge;\n        }\n    }\n\n    bool isInShape(){\n        return distance( correctAR(texCoord0,texAR0),correctAR(vec2(0.5),texAR0))<radiusSize;\n    }\n";

            // borderH scales by texAR0 so both borders are the same pixel thickness: radiusSize
            // 0.125 on 1000x500 gives 0.125 of width and 0.25 of height, 125 pixels each.
            case 1-> "\n    \n#version 100\nprecision mediump float;\n\n    \nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\nvarying vec2 texCoord2;\nuniform sampler2D tex2; \nuniform float texAR2; \n#define pxTex2 texture2D(tex2,texCoord2)\n\nvarying vec2 texCoord3;\nuniform sampler2D tex3;\nuniform float texAR3; \n#define pxTex3 texture2D(tex3,texCoord3)\n\n    \n    #define correctAR(pt,aR) vec2( (pt).x, (pt).y*(1.0/aR) ) // so y is relative to W rather than H.\n    #define uncorrectAR(pt,aR) vec2( (pt).x, (pt).y*(aR) ) // so y is relative to H again \n\n    uniform float radiusSize;\n    uniform float popOutY;\n    bool isInShape();\n    void main(){\n        // Input\n        vec4 selfieAndMask = pxTex0;\n        float segMask = selfieAndMask.a;\n        float dilatedMask = pxTex1.r;\n        vec4 bg = pxTex2;\n        vec4 edge = pxTex3;\n        // \n        bool inShape =  isInShape();\n        bool isFG = segMask>0.5;\n        bool isEdge = dilatedMask>0.5 && !isFG;\n        bool isPopOut =  texCoord0.y<popOutY;\n        // \n        if (inShape){\n            if (isFG) gl_FragColor = selfieAndMask;\n            else if (isEdge) gl_FragColor = edge;\n            else gl_FragColor = bg;\n        }else if (isPopOut && isFG){\n           gl_FragColor = selfieAndMask;\n        }else{\n            gl_FragColor = edge;\n        }\n    }\n\n    bool isInShape(){\n        vec2 pt=texCoord0;\n        float borderW = radiusSize;\n        float borderH = radiusSize*texAR0;\n        float L = borderW;\n        float T = borderH;\n        float R = 1.0-borderW;\n        float B = 1.0-borderH;\n        return pt.x>L && pt.x<R && pt.y>T && pt.y<B;\n    }\n";
            // The cosine argument stays within pi/6 of zero, so the cosine is positive and a
            // larger radiusSize shrinks the star; at 6.25 its edge lies between about 0.331 and
            // 0.370 width units from the centre.
            case 2-> "\n    \n#version 100\nprecision mediump float;\n\n    \nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\nvarying vec2 texCoord2;\nuniform sampler2D tex2; \nuniform float texAR2; \n#define pxTex2 texture2D(tex2,texCoord2)\n\nvarying vec2 texCoord3;\nuniform sampler2D tex3;\nuniform float texAR3; \n#define pxTex3 texture2D(tex3,texCoord3)\n\n    \n    #define correctAR(pt,aR) vec2( (pt).x, (pt).y*(1.0/aR) ) // so y is relative to W rather than H.\n    #define uncorrectAR(pt,aR) vec2( (pt).x, (pt).y*(aR) ) // so y is relative to H again \n\n    uniform float radiusSize;\n    uniform float popOutY;\n    bool isInShape();\n    void main(){\n        // Input\n        vec4 selfieAndMask = pxTex0;\n        float segMask = selfieAndMask.a;\n        float dilatedMask = pxTex1.r;\n        vec4 bg = pxTex2;\n        vec4 edge = pxTex3;\n        // \n        bool inShape =  isInShape();\n        bool isFG = segMask>0.5;\n        bool isEdge = dilatedMask>0.5 && !isFG;\n        bool isPopOut =  texCoord0.y<popOutY;\n        // \n        if (inShape){\n            if (isFG) gl_FragColor = selfieAndMask;\n            else if (isEdge) gl_FragColor = edge;\n            else gl_FragColor = bg;\n        }else if (isPopOut && isFG){\n           gl_FragColor = selfieAndMask;\n        }else{\n            gl_FragColor = edge;\n        }\n    }\n\n    \n#define PI 3.141592653589793\n#define TWOPI 6.283185307179586\n\n    bool isInShape(){\n        vec2 p = correctAR(texCoord0-vec2(0.5),texAR0);\n        float numStarPts = 12.0;\n        float piDiv = PI/numStarPts;\n        float m2 = mod(atan(p.y, p.x)/piDiv + 1.0, 2.0);\n        float d = radiusSize * length(p) * cos(piDiv * (m2 - 4.0 * step(1.0, m2) + 1.0)) - 1.0;\n        return d<1.0;\n    }\n";
            // Any mode other than 0, 1 or 2 throws here, before the mode field is set.
            default->throw new IllegalStateException("Unexpected");
        });
        this.mode = mode;
        this.radiusSize = 0.1f;
        this.popOutY = 0.5f;        // 0.0f==no pop-out  ,  1f==full pop out
        // Starts at the midpoint of the mode's range, replacing the 0.1 above: 0.375 for mode 0,
        // 0.125 for mode 1, 6.25 for mode 2.
        applyInterpolation(0.5f);
        this.popOutY = 0.5f;

    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // Both uniforms are looked up after super.fetchLocations, and bindInputs depends on these
        // locations.
        this.radiusSizeLocation = uniformLocation("radiusSize", true);
        this.popOutYLocation = uniformLocation("popOutY", true);
    }

    @Override
    public final void bindInputs() {
        super.bindInputs();
        // Shader Params:
        setFloatUniform(radiusSizeLocation, radiusSize);
        // Re-sent on every bind, so changes to the public fields take effect at the next draw.
        setFloatUniform(popOutYLocation, popOutY);
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        Size size = textures.get(0).size;
        if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
            throw new IllegalStateException("Check failed.");
        }
        // Only input 0's size sets the ratio; the other three inputs are not checked.
        return (float) size.getWidth() / size.getHeight();
    }

    // Sets radiusSize by interpolating linearly within the current mode's range.
    public final void applyInterpolation(float ratio){
        // Each range is start then end: modes 0 and 2 go from a smaller shape to a larger one as
        // ratio rises, since the star's size falls as radiusSize grows, while mode 1 goes from a
        // 0.25 border down to none.
        ImageSelection<Float, Float> range = switch (mode){
            case 0-> new ImageSelection<>(0.25f, 0.5f);
            case 1-> new ImageSelection<>(0.25f, 0.0f);
            case 2-> new ImageSelection<>(8.0f, 4.5f);
            default->throw new IllegalStateException("Unexpected");
        };
        float _self_=range.first;
        // Linear blend that does not clamp ratio; mode 1 at ratio 1.0 gives 0.0, so the rectangle
        // fills the frame, and ratios outside 0..1 go past the range.
        this.radiusSize = _self_ + (range.second - _self_) * ratio;
    }


}
