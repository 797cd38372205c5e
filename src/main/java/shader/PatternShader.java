/*
 * Builds the GLSL ES 1.00 fragment source for one of 22 test patterns, chosen by the ordinal of a
 * ShaderVariant, and hands it to SingleInputProgram once at construction. Three helpers return
 * GLSL snippets (a soft circle test, aspect-correction macros with their outputAR uniform, and a
 * rotation about the centre), which sourceFor splices after the version line of the variants that
 * use them. Every pattern works only from glOutputCoord and, where corrected, outputAR.
 * computeAspectRatio insists on an empty texture list.
 */
package shader;

import gl.effects.SingleInputProgram;

import gpu.egl.GlTextures;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

/**
 * Generates test patterns. Each variant splits the output region into areas (halves, thirds, stripes,
 * checkers, circles, rings, a heart) and colors every pixel red, green or blue depending on its area.
 * All versions take no input textures (and therefore no texture dimensions) and will fill the given output region.
 */
public final class PatternShader extends SingleInputProgram {

    /**
     * circle() compares 4·d², where d is the distance from pt to c, against rad. It returns about
     * 1 inside and 0 outside, blending smoothly between 0.99·rad and 1.01·rad. So the edge lies
     * where d equals sqrt(rad)/2, not at rad: with rad 0.75 that is d ≈ 0.433.
     */
    private static String sdfCircleShader(){
        return "\n    float circle(vec2 pt, vec2 c, float rad){"+
            "\n        vec2 dist = pt-c;"+
            "\n        return 1.0-smoothstep(rad-(rad*0.01), rad+(rad*0.01),dot(dist,dist)*4.0);"+
            "\n    }\n";
    }

    /**
     * correctAR divides y by outputAR so that both axes are measured in width units, which keeps
     * circles and checker cells round and square. With outputAR 2.0, glOutputCoord (0.5,0.5)
     * becomes (0.5,0.25). Centres must be corrected the same way as the points they are compared
     * with.
     */
    private static String aspectCorrectionMacro(){
        return "\n    uniform float outputAR;"+
            "\n    #define correctAR(pt) vec2( (pt).x, (pt).y*(1.0/outputAR) ) // so y is relative to W rather than H."+
            "\n    #define uncorrectAR(pt) vec2( (pt).x, (pt).y*(outputAR) ) // so y is relative to H again \n";
    }

    /**
     * Moves pt so that (0.5,0.5) is the origin, multiplies by the column-major mat2, and moves it
     * back, giving (0.5 + cosA·x + sinA·y, 0.5 − sinA·x + cosA·y) for offsets x, y. With angle
     * 0.2, (1.0,0.5) maps to about (0.990,0.401).
     */
    private static String rotate2DFunction(){
        return "\n    vec2 rotate2D(vec2 pt, float angle){"+
            "\n        float cosA = cos(angle);"+
            "\n        float sinA = sin(angle);"+
            "\n        return  (mat2(cosA,-sinA,sinA,cosA) * (pt-0.5)) + 0.5;"+
            "\n    }\n";
    }

    /**
     * Each returned string starts with only whitespace before #version 100, which GLSL ES
     * requires, followed by the precision line and any helper snippets the pattern calls.
     * Reordering the enum constants changes which source each variant gets.
     */
    private static String sourceFor(ShaderVariant variant){
        // variants are matched by their declaration order
        switch(variant.ordinal()){
            // Red disc at the centre, green outside, with a soft edge since color and 1−color
            // always sum to 1. With outputAR 1 the radius argument is 0.75, so the edge is at a
            // distance of about 0.433.
            case 0:
                return "\n        \n#version 100\nprecision mediump float;\n\n        "+sdfCircleShader()+
                    "\n        "+aspectCorrectionMacro()+
                    "\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            vec2 pt = correctAR(glOutputCoord); "+
                    "\n            vec2 c = correctAR(vec2(0.5,0.5));"+
                    "\n            float radius = 0.75 / outputAR;"+
                    "\n            float color = circle(pt,c,radius); "+
                    "\n            gl_FragColor = vec4( color, 1.0-color, 0.0, 0.0 );"+
                    "\n        }\n";
            // Same soft disc centred at the middle of the x=1 edge, with a radius argument of 1.5,
            // so the edge is at about 0.612 width units when outputAR is 1.
            case 1:
                return "\n        \n#version 100\nprecision mediump float;\n\n        "+sdfCircleShader()+
                    "\n        "+aspectCorrectionMacro()+
                    "\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            vec2 pt = correctAR(glOutputCoord); "+
                    "\n            vec2 c = correctAR(vec2(1.0,0.5));"+
                    "\n            float radius = 1.5 / outputAR;"+
                    "\n            float color = circle(pt,c,radius);"+
                    "\n            gl_FragColor = vec4( color, 1.0-color, 0.0, 0.0 );"+
                    "\n        }\n";
            // Mirror of the previous pattern, centred at the middle of the x=0 edge.
            case 2:
                return "\n        \n#version 100\nprecision mediump float;\n\n        "+sdfCircleShader()+
                    "\n        "+aspectCorrectionMacro()+
                    "\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            vec2 pt = correctAR(glOutputCoord); "+
                    "\n            vec2 c = correctAR(vec2(0.0,0.5));"+
                    "\n            float radius = 1.5 / outputAR;"+
                    "\n            float color = circle(pt,c,radius);"+
                    "\n            gl_FragColor = vec4( color, 1.0-color, 0.0, 0.0 );"+
                    "\n        }\n";
            // Two-by-two checker: the quadrants where x and y are both below 0.5, or both at or
            // above it, are red, and the other two are green.
            case 3:
                return "\n        \n#version 100\nprecision mediump float;\n\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            if (glOutputCoord.y<0.5){"+
                    "\n                if (glOutputCoord.x<0.5) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n                else gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n            }else{"+
                    "\n                if (glOutputCoord.x<0.5) gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n                else gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n            }"+
                    "\n        }\n";
            // Three bands along y, cut at 0.3333 and 0.6666: red, then green, then blue.
            case 4:
                return "\n        \n#version 100\nprecision mediump float;\n\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            if (glOutputCoord.y<0.3333) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n            else if (glOutputCoord.y<0.6666) gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n            else gl_FragColor = vec4(0.0,0.0,1.0,0.0);"+
                    "\n        }\n";
            // Same three bands along x.
            case 5:
                return "\n        \n#version 100\nprecision mediump float;\n\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            if (glOutputCoord.x<0.3333) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n            else if (glOutputCoord.x<0.6666) gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n            else gl_FragColor = vec4(0.0,0.0,1.0,0.0);"+
                    "\n        }\n";
            // floor(x·6) gives the stripe index 0 to 5, and even indices are red. For example,
            // x=0.4 gives 2 (red) and x=0.2 gives 1 (green).
            case 6:
                return "\n    \n#version 100\nprecision mediump float;\n\n    varying vec2 glOutputCoord;"+
                    "\n    void main(){"+
                    "\n        float tmp = floor(glOutputCoord.x*6.0);"+
                    "\n        bool isEven = mod(tmp,2.0)==0.0;"+
                    "\n        if (isEven) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n        else gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n    }    \n";
            // Same six alternating stripes along y.
            case 7:
                return "\n    \n#version 100\nprecision mediump float;\n\n    varying vec2 glOutputCoord;"+
                    "\n    void main(){"+
                    "\n        float tmp = floor(glOutputCoord.y*6.0);"+
                    "\n        bool isEven = mod(tmp,2.0)==0.0;"+
                    "\n        if (isEven) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n        else gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n    }    \n";
            // The parity of the summed cell indices forms a checker. Because pt is
            // aspect-corrected, the cells are square: with outputAR 2, pt.y only reaches 0.5, so
            // there are six columns but just three rows.
            case 8:
                return "\n    \n#version 100\nprecision mediump float;\n\n    "+aspectCorrectionMacro()+
                    "\n    varying vec2 glOutputCoord;"+
                    "\n    void main(){"+
                    "\n        vec2 pt = correctAR(glOutputCoord);"+
                    "\n        float tmp = floor(pt.x*6.0) + floor(pt.y*6.0);"+
                    "\n        bool isEven = mod(tmp,2.0)==0.0;"+
                    "\n        if (isEven) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n        else gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n    }    \n";
            // Halves along y: red below 0.5, green at or above.
            case 9:
                return "\n        \n#version 100\nprecision mediump float;\n\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            if (glOutputCoord.y<0.5) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n            else gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n        }\n";
            // Halves along x: red below 0.5, green at or above.
            case 10:
                return "\n        \n#version 100\nprecision mediump float;\n\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            if (glOutputCoord.x<0.5) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n            else gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n        }\n";
            // Hard disc, since the soft circle value is thresholded at 0.5, with a radius argument
            // of 0.9. Its colours swap between the y<0.5 and y≥0.5 halves, giving four regions.
            case 11:
                return "\n        \n#version 100\nprecision mediump float;\n\n        "+sdfCircleShader()+
                    "\n        "+aspectCorrectionMacro()+
                    "\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            vec2 pt = correctAR(glOutputCoord); "+
                    "\n            vec2 c = correctAR(vec2(0.5,0.5));"+
                    "\n            float radius = 0.9 / outputAR;"+
                    "\n            bool inCircle = circle(pt,c,radius)>0.5;"+
                    "\n            if (glOutputCoord.y<0.5){"+
                    "\n                if (inCircle) gl_FragColor = vec4( 1.0, 0.0, 0.0, 0.0 );"+
                    "\n                else gl_FragColor = vec4( 0.0, 1.0, 0.0, 0.0 );"+
                    "\n            }else{"+
                    "\n                if (inCircle) gl_FragColor = vec4( 0.0, 1.0, 0.0, 0.0 );"+
                    "\n                else gl_FragColor = vec4( 1.0, 0.0, 0.0, 0.0 );"+
                    "\n            }"+
                    "\n        }\n";
            // Concentric rings around the centre, each 0.1 width units wide, alternating in
            // colour. A distance of 0.25 gives floor 2, so it is red, while 0.35 gives 3, so it is
            // green.
            case 12:
                return "\n        \n#version 100\nprecision mediump float;\n\n        "+aspectCorrectionMacro()+
                    "\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            vec2 pt = correctAR(glOutputCoord); "+
                    "\n            vec2 c = correctAR(vec2(0.5,0.5));"+
                    "\n            float tmp = floor(distance(c,pt)*10.0);"+
                    "\n            if (mod(tmp,2.0)==0.0) gl_FragColor = vec4( 1.0, 0.0, 0.0, 0.0 );"+
                    "\n            else gl_FragColor = vec4( 0.0, 1.0, 0.0, 0.0 );"+
                    "\n        }\n";
            // Diagonal split: points with x+y below 1 are red. For example, (0.3,0.6) sums to 0.9
            // and is red.
            case 13:
                return "\n    \n#version 100\nprecision mediump float;\n\n    varying vec2 glOutputCoord;"+
                    "\n    void main(){"+
                    "\n        float tmp = glOutputCoord.x + glOutputCoord.y;"+
                    "\n        if (tmp<1.0) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n        else gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n    }    \n";
            // The other diagonal: the test reduces to y<x for red. For example, (0.7,0.2) is red.
            case 14:
                return "\n    \n#version 100\nprecision mediump float;\n\n    varying vec2 glOutputCoord;"+
                    "\n    void main(){"+
                    "\n        float tmp = (1.0-glOutputCoord.x) + glOutputCoord.y;"+
                    "\n        if (tmp<1.0) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n        else gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n    }    \n";
            // Rotates by 0.2 radians about the centre, then cuts three bands along the rotated x,
            // so the red, green and blue stripes appear tilted.
            case 15:
                return "\n    \n#version 100\nprecision mediump float;\n\n    "+rotate2DFunction()+
                    "\n    varying vec2 glOutputCoord;"+
                    "\n    void main(){"+
                    "\n        vec2 pt = rotate2D(glOutputCoord,0.2); "+
                    "\n        if (pt.x<0.3333) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n        else if (pt.x<0.6666) gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n        else gl_FragColor = vec4(0.0,0.0,1.0,0.0);"+
                    "\n    }    \n";
            // Same tilted three-band split, but along the rotated y.
            case 16:
                return "\n    \n#version 100\nprecision mediump float;\n\n    "+rotate2DFunction()+
                    "\n    varying vec2 glOutputCoord;"+
                    "\n    void main(){"+
                    "\n        vec2 pt = rotate2D(glOutputCoord,0.2); "+
                    "\n        if (pt.y<0.3333) gl_FragColor = vec4(1.0,0.0,0.0,0.0);"+
                    "\n        else if (pt.y<0.6666) gl_FragColor = vec4(0.0,1.0,0.0,0.0);"+
                    "\n        else gl_FragColor = vec4(0.0,0.0,1.0,0.0);"+
                    "\n    }    \n";
            // Two nested hard circles centred at the middle of the x=0 edge: red inside the
            // radius-0.75 circle, a green ring up to radius 2.0, and blue beyond. With outputAR 1
            // the edges are at about 0.433 and 0.707.
            case 17:
                return "\n        \n#version 100\nprecision mediump float;\n\n        "+sdfCircleShader()+
                    "\n        "+aspectCorrectionMacro()+
                    "\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            vec2 pt = correctAR(glOutputCoord); "+
                    "\n            vec2 c = correctAR(vec2(0.0,0.5));"+
                    "\n            float radius1 = 0.75 / outputAR;"+
                    "\n            bool inCircle1 = circle(pt,c,radius1) > 0.5;"+
                    "\n            float radius2 = 2.00 / outputAR;"+
                    "\n            bool inCircle2 = circle(pt,c,radius2) > 0.5;"+
                    "\n            if (inCircle1) gl_FragColor = vec4( 1.0, 0.0, 0.0, 0.0 );"+
                    "\n            else if (inCircle2) gl_FragColor = vec4( 0.0, 1.0, 0.0, 0.0 );"+
                    "\n            else gl_FragColor = vec4( 0.0, 0.0, 1.0, 0.0 );"+
                    "\n        }\n";
            // Mirror of the previous pattern, centred at the middle of the x=1 edge.
            case 18:
                return "\n        \n#version 100\nprecision mediump float;\n\n        "+sdfCircleShader()+
                    "\n        "+aspectCorrectionMacro()+
                    "\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            vec2 pt = correctAR(glOutputCoord); "+
                    "\n            vec2 c = correctAR(vec2(1.0,0.5));"+
                    "\n            float radius1 = 0.75 / outputAR;"+
                    "\n            bool inCircle1 = circle(pt,c,radius1) > 0.5;"+
                    "\n            float radius2 = 2.00 / outputAR;"+
                    "\n            bool inCircle2 = circle(pt,c,radius2) > 0.5;"+
                    "\n            if (inCircle1) gl_FragColor = vec4( 1.0, 0.0, 0.0, 0.0 );"+
                    "\n            else if (inCircle2) gl_FragColor = vec4( 0.0, 1.0, 0.0, 0.0 );"+
                    "\n            else gl_FragColor = vec4( 0.0, 0.0, 1.0, 0.0 );"+
                    "\n        }\n";
            // Nested circles centred on the (0,0) corner with radius arguments 0.75 and 2.5, so
            // the edges are at about 0.433 and 0.791 when outputAR is 1.
            case 19:
                return "\n        \n#version 100\nprecision mediump float;\n\n        "+sdfCircleShader()+
                    "\n        "+aspectCorrectionMacro()+
                    "\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            vec2 pt = correctAR(glOutputCoord); "+
                    "\n            vec2 c = correctAR(vec2(0.0,0.0));"+
                    "\n            float radius1 = 0.75 / outputAR;"+
                    "\n            bool inCircle1 = circle(pt,c,radius1) > 0.5;"+
                    "\n            float radius2 = 2.5 / outputAR;"+
                    "\n            bool inCircle2 = circle(pt,c,radius2) > 0.5;"+
                    "\n            if (inCircle1) gl_FragColor = vec4( 1.0, 0.0, 0.0, 0.0 );"+
                    "\n            else if (inCircle2) gl_FragColor = vec4( 0.0, 1.0, 0.0, 0.0 );"+
                    "\n            else gl_FragColor = vec4( 0.0, 0.0, 1.0, 0.0 );"+
                    "\n        }\n";
            // Same nested circles, centred on the (1,1) corner.
            case 20:
                return "\n        \n#version 100\nprecision mediump float;\n\n        "+sdfCircleShader()+
                    "\n        "+aspectCorrectionMacro()+
                    "\n        varying vec2 glOutputCoord;"+
                    "\n        void main(){"+
                    "\n            vec2 pt = correctAR(glOutputCoord); "+
                    "\n            vec2 c = correctAR(vec2(1.0,1.0));"+
                    "\n            float radius1 = 0.75 / outputAR;"+
                    "\n            bool inCircle1 = circle(pt,c,radius1) > 0.5;"+
                    "\n            float radius2 = 2.5 / outputAR;"+
                    "\n            bool inCircle2 = circle(pt,c,radius2) > 0.5;"+
                    "\n            if (inCircle1) gl_FragColor = vec4( 1.0, 0.0, 0.0, 0.0 );"+
                    "\n            else if (inCircle2) gl_FragColor = vec4( 0.0, 1.0, 0.0, 0.0 );"+
                    "\n            else gl_FragColor = vec4( 0.0, 0.0, 1.0, 0.0 );"+
                    "\n        }\n";
            // Subtracting 0.5 before correctAR puts the origin at the region center, so c stays at
            // (0,0). sdHeart returns (x²+y²-size)³ - x²·y³, negative inside the heart. pt is scaled
            // by 4 so the heart of size 1 fills about half the width; pixels inside it are red, all
            // others green.
            case 21:
                // At the centre, group is −1 and d is −1, so the pixel is red. On the x axis the
                // edge falls at a scaled x of 1, that is glOutputCoord.x of 0.25 and 0.75. The y³
                // term makes the shape differ above and below the centre.
                return "\n        \n#version 100\nprecision mediump float;\n\n        "+sdfCircleShader()+
                    "\n        "+aspectCorrectionMacro()+
                    "\n        varying vec2 glOutputCoord;"+
                    "\n        float sdHeart(vec2 uv, float size, vec2 offset) {" +
                    "\n            float x = uv.x - offset.x;" +
                    "\n            float y = uv.y - offset.y;" +
                    "\n            float xx = x * x;" +
                    "\n            float yy = y * y;" +
                    "\n            float yyy = yy * y;" +
                    "\n            float group = xx + yy - size;" +
                    "\n            float d = group * group * group - xx * yyy;" +
                    "\n            return d;" +
                    "\n        }" +
                    "\n        void main(){"+
                    "\n            vec2 pt = correctAR(glOutputCoord-vec2(0.5)); "+
                    "\n            vec2 c = correctAR(vec2(0.0,0.0));"+
                    "\n            //float radius1 = 0.75 / outputAR;"+
                    "\n            bool inHeart = sdHeart(pt*4.0,1.0,c) < 0.0;"+
                    "\n            if (inHeart) gl_FragColor = vec4( 1.0, 0.0, 0.0, 0.0 );"+
                    "\n            else gl_FragColor = vec4( 0.0, 1.0, 0.0, 0.0 );"+
                    "\n        }\n";
            // Any ordinal above 21 reaches this branch and throws, so each new variant needs its
            // own case.
            default: throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The source is chosen once here. A null variant fails at ordinal() before the superclass sees
     * any source.
     */
    public PatternShader(ShaderVariant variant){
        super( sourceFor(variant) );
    }

    @Override
    public final Float computeAspectRatio(ArrayList<GlTextures.Texture> textures) {
        // Every pattern is generated from output coordinates alone, so any supplied texture is
        // rejected, and null is returned because there is no input to measure.
        boolean isOk = textures.size()==0;
        if (!isOk) throw new IllegalStateException("Check failed.");
        return null;
    }

}
