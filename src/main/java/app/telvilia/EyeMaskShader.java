/*
 * Builds a soft alpha mask over one image that covers the visible part of each iris: the output
 * keeps the input colour and writes the mask into alpha. Each eye is described by three circles
 * (iris, top lid and bottom lid), and a pixel counts only where it lies inside all three.
 * fetchLocations looks up the six vec3 uniforms, and bindInputs fills them from lEye and rEye
 * through toFloatArray, so both eyes must be set and locations fetched before binding.
 */
package app.telvilia;

import android.util.Size;

import app.imageutil.Circle;
import com.brirato.evvania.modules.cydabex.CydaBexEffect;
import gpu.egl.GlTextures;
import gl.effects.MultiInputProgram;

import java.util.ArrayList;

public final class EyeMaskShader extends MultiInputProgram{

  public EyeMaskShader() {
// Circle distances are measured after dividing y by texAR0, so radii use the same units on both
// axes. inCircle returns 1 well inside a circle, 0 outside it, and a linear ramp across the outer
// blurSize band. blurSize is a quarter of the iris radius, and the lid circles reuse that value.
// Example: radius 0.04 gives a blur of 0.01, so a distance of 0.035 yields 0.5. The mask is the
// minimum of the three values, and the right eye is tried only where the left one gives 0, so the
// left eye wins any overlap.
super(1, "\n" +
                "        \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                "        \n" +
                "varying vec2 texCoord0;\n" +
                "uniform sampler2D tex0;\n" +
                "uniform float texAR0; \n" +
                "#define pxTex0 texture2D(tex0,texCoord0)\n" +
                "\n" +
                "        \n" +
                "    #define correctAR(pt,aR) vec2( (pt).x, (pt).y*(1.0/aR) ) // so y is relative to W rather than H.\n" +
                "    #define uncorrectAR(pt,aR) vec2( (pt).x, (pt).y*(aR) ) // so y is relative to H again \n" +
                "\n" +
                "        \n" +
                "        uniform vec3 leye; // xy=center, z=radius\n" +
                "        uniform vec3 leyeT;\n" +
                "        uniform vec3 leyeB;\n" +
                "        \n" +
                "        uniform vec3 reye; // xy=center, z=radius\n" +
                "        uniform vec3 reyeT;\n" +
                "        uniform vec3 reyeB;\n" +
                "                 \n" +
                "        float inCircle(vec2 center, float radius, vec2 pt, float blurSize){\n" +
                "            float dist = distance(correctAR(center,texAR0),correctAR(pt,texAR0)); \n" +
                "            if (dist>radius) return 0.0;\n" +
                "            if (dist<radius-blurSize) return 1.0;\n" +
                "            return (radius-dist)/blurSize;\n" +
                "        }\n" +
                "                \n" +
                "        float eyeMask(vec3 eye, vec3 eyeT, vec3 eyeB, float blurSize){\n" +
                "            float a = inCircle(eye.xy,eye.z,texCoord0,blurSize);\n" +
                "            if (a<=0.0) return 0.0; // not in iris\n" +
                "            float b = inCircle(eyeT.xy,eyeT.z,texCoord0,blurSize);\n" +
                "            if (b<=0.0) return 0.0; // not below top lid\n" +
                "            float c = inCircle(eyeB.xy,eyeB.z,texCoord0,blurSize);\n" +
                "            if (c<=0.0) return 0.0; // not above bottom lid\n" +
                "            return min(min(a,b),c); \n" +
                "        }\n" +
                "        \n" +
                "        void main(){\n" +
                "            float blurPc = 0.25; // relative to iris radius\n" +
                "            float blurSizeL = leye.z * blurPc;\n" +
                "            float blurSizeR = reye.z * blurPc; \n" +
                "            float m = eyeMask(leye,leyeT,leyeB,blurSizeL);\n" +
                "            if (m<=0.0) m = eyeMask(reye,reyeT,reyeB,blurSizeR);\n" +
                "            gl_FragColor = vec4(pxTex0.rgb,m) ; //  vec4( vec3(m),pxTex0.a); // \n" +
                "        }\n");
  }
  
  /**
   * Each holds the iris, topLid and bottomLid circles read in bindInputs; a null here throws when
   * binding.
   */
  public CydaBexEffect.EyeCircles lEye;
  public CydaBexEffect.EyeCircles rEye;

  /**
   * Uniform locations, which stay -1 until fetchLocations assigns them.
   */
  public int leftCircleHandle = -1;
  public int leftTopHandle = -1;
  public int leftBottomHandle = -1;
  public int rightCircleHandle = -1;
  public int rightTopHandle = -1;
  public int rightBottomHandle = -1;

  /**
   * Orders the values as x, y, radius to match the shader's convention of xy for the centre and z
   * for the radius.
   */
  public static final float[] toFloatArray(Circle circle){
    return new float[]{ circle.center.x, circle.center.y, circle.radius };
  }


  @Override public final void bindInputs() {
    super.bindInputs();

    setVec3Uniform(leftCircleHandle, toFloatArray(lEye.iris) );
    setVec3Uniform(leftTopHandle, toFloatArray(lEye.topLid) );
    setVec3Uniform(leftBottomHandle, toFloatArray(lEye.bottomLid) );

    setVec3Uniform(rightCircleHandle, toFloatArray(rEye.iris) );
    setVec3Uniform(rightTopHandle, toFloatArray(rEye.topLid) );
    setVec3Uniform(rightBottomHandle, toFloatArray(rEye.bottomLid) );
  }

  @Override public final void fetchLocations() {
    super.fetchLocations();
    leftCircleHandle = uniformLocation("leye", true);
    leftTopHandle = uniformLocation("leyeT", true);
    leftBottomHandle = uniformLocation("leyeB", true);
    rightCircleHandle = uniformLocation("reye", true);
    rightTopHandle = uniformLocation("reyeT", true);
    rightBottomHandle = uniformLocation("reyeB", true);
  }

  @Override
  public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
    Size size = inputs.get(0).size;
    // Only the first input's size is used, and a non-positive width or height throws; 1080x1920
    // gives 0.5625.
    if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
      throw new IllegalStateException("Check failed.");
    }
    return (float) size.getWidth() / size.getHeight();
  }
}
