/*
 * Radially remaps texture coordinates in a square window around each eye and samples the single
 * input at the remapped point, leaving pixels outside both windows as they are. Each eye is a
 * centre and radius packed into a vec3, and warp is the exponent applied to the normalized
 * distance from that centre. The left eye is used wherever a fragment falls inside its window,
 * even in an unwarped corner; the right eye is tried only otherwise. fetchLocations must run
 * before bindInputs, which uploads leftEye, rightEye and warp on every bind.
 */
package app.telvilia;

import android.util.Size;

import app.imageutil.Circle;
import gpu.egl.GlTextures;
import gl.effects.MultiInputProgram;

import java.util.ArrayList;

public final class EyeWarpShader extends MultiInputProgram {

  public EyeWarpShader() {
// The window is a square whose side is 7 times the eye radius in aspect-corrected space; a radius
// of 0.02 gives a 0.14 window with edges 0.07 from the centre. Positions are normalized to -1..1,
// and a fragment at normalized radius r samples at radius r^warp along the same direction, so with
// warp 0.5 a fragment at r 0.25 samples at 0.5. With a positive warp, corner points beyond radius
// 1 stay unwarped, so the disc edge maps to itself. The 0.0001 floor on length avoids a division
// by zero at the exact centre, and uncorrectAR restores the original y scale.
super(1, "\n" +
                "    \n" +
                "#version 100\n" +
                "precision mediump float;\n" +
                "\n" +
                "    \n" +
                "varying vec2 texCoord0;\n" +
                "uniform sampler2D tex0;\n" +
                "uniform float texAR0; \n" +
                "#define pxTex0 texture2D(tex0,texCoord0)\n" +
                "\n" +
                "    \n" +
                "    #define correctAR(pt,aR) vec2( (pt).x, (pt).y*(1.0/aR) ) // so y is relative to W rather than H.\n" +
                "    #define uncorrectAR(pt,aR) vec2( (pt).x, (pt).y*(aR) ) // so y is relative to H again \n" +
                "\n" +
                "    uniform vec3 leye; // xy=center, z=radius\n" +
                "    uniform vec3 reye; // xy=center, z=radius\n" +
                "    uniform float warp;\n" +
                "            \n" +
                "    vec2 processEye(vec3 eye, out bool inWindow){\n" +
                "        \n" +
                "        // Eye Center and current pt\n" +
                "        vec2 eyeCenter = correctAR(eye.xy,texAR0);\n" +
                "        vec2 pt = correctAR(texCoord0,texAR0);\n" +
                " \n" +
                "        // Warp window\n" +
                "        float winSize = eye.z*7.0;\n" +
                "        float halfSize = winSize/2.0;\n" +
                "        float L = eyeCenter.x - halfSize; \n" +
                "        float R = eyeCenter.x + halfSize; \n" +
                "        float T = eyeCenter.y - halfSize; \n" +
                "        float B = eyeCenter.y + halfSize; \n" +
                "        \n" +
                "        // normPt. -1..+1 within window\n" +
                "        float x = (pt.x-L)/(R-L);  // 0..1\n" +
                "        float y = (pt.y-T)/(B-T); \n" +
                "        x = (x*2.0)-1.0; //-1..1; 0 at center.\n" +
                "        y = (y*2.0)-1.0;\n" +
                "        vec2 normPt = vec2(x,y); // pt.x>L && pt.x<R && pt.y>T && pt.y<B;   \n" +
                "        \n" +
                "        // Radial Warp. returning new pt\n" +
                "        if (normPt.x>-1.0 && normPt.y>-1.0 && normPt.x<1.0 && normPt.y<1.0){\n" +
                "            inWindow = true;\n" +
                "            float radiusSq = (normPt.x*normPt.x)+(normPt.y*normPt.y);\n" +
                "            float radius = sqrt(radiusSq);\n" +
                "            float radiusp = pow(radius,warp);\n" +
                "            if (radiusp>1.0 || radiusp<-1.0) return texCoord0; // in window, but not in circle?\n" +
                "            // OPTION1 (using atan2 (which may be unstable)\n" +
                "            // float phi = atan2(normPt.y,normPt.x);\n" +
                "            // float newNormPtX = radiusp * cos(phi); // -1..1\n" +
                "            // float newNormPtY = radiusp * sin(phi);\n" +
                "            // OPTION2\n" +
                "            float length = max( sqrt(normPt.x*normPt.x + normPt.y*normPt.y), 0.0001);\n" +
                "            float cosPhi = normPt.x / length;\n" +
                "            float sinPhi = normPt.y / length;\n" +
                "            float newNormPtX = radiusp * cosPhi; // -1..1\n" +
                "            float newNormPtY = radiusp * sinPhi;\n" +
                "            //\n" +
                "            float newX = (((newNormPtX+1.0)/2.0)*(R-L))+L;\n" +
                "            float newY = (((newNormPtY+1.0)/2.0)*(B-T))+T;\n" +
                "            return uncorrectAR( vec2(newX,newY),texAR0 ) ;\n" +
                "        }else{\n" +
                "            inWindow = false;\n" +
                "            return texCoord0;\n" +
                "        }\n" +
                "    }\n" +
                "        \n" +
                "    void main(){\n" +
                "        //vec4 px = pxTex0;\n" +
                "        bool inWindow;\n" +
                "        vec2 a = processEye(leye,inWindow);\n" +
                "        if (!inWindow) a = processEye(reye,inWindow);\n" +
                "        gl_FragColor = texture2D(tex0,a);\n" +
                "    }\n");
  }

  /**
   * Both circles are read in bindInputs, so each must be set before binding; their centres are
   * compared against texCoord0, so they use the same coordinate space.
   */
  public Circle leftEye;
  public int leftEyeHandle = -1;

  public Circle rightEye;
  public int rightEyeHandle = -1;

  /**
   * Handles stay -1 until fetchLocations assigns them.
   */
  public int warpHandle = -1;

  /**
   * Default exponent 0.5; a value of 1 leaves coordinates in place, since r^1 = r.
   */
  public float warp = 0.5f;


  @Override
  public final void bindInputs() {
    super.bindInputs();
    setVec3Uniform(leftEyeHandle, new float[]{ leftEye.center.x, leftEye.center.y, leftEye.radius });
    setVec3Uniform(rightEyeHandle, new float[]{ rightEye.center.x, rightEye.center.y, rightEye.radius });
    setFloatUniform(warpHandle, warp);
  }

  @Override
  public final void fetchLocations() {
    super.fetchLocations();

    warpHandle = uniformLocation("warp", true);
    rightEyeHandle = uniformLocation("reye", true);
    leftEyeHandle = uniformLocation("leye", true);
  }

  @Override
  public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
    Size size = inputs.get(0).size;
    // Returns the first input's width over height and rejects non-positive sizes; 640x480 gives
    // about 1.333.
    if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
      throw new IllegalStateException("Check failed.");
    }
    return (float) size.getWidth() / size.getHeight();
  }
}
