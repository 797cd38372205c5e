/*
 * Blends a second texture into a rectangular region of the first texture around one eye circle,
 * keeping the first texture's alpha. fetchLocations stores the eyeCircle and blend uniform
 * locations, and bindInputs uploads eye and blend on every bind, so eye must be assigned and
 * locations fetched before binding. computeAspectRatio reports the width over height of the first
 * input only.
 */
package app.telvilia;

import android.util.Size;

import app.imageutil.Circle;
import gpu.egl.GlTextures;
import gl.effects.MultiInputProgram;

import java.util.ArrayList;

public final class CydaBexShader extends MultiInputProgram {

  public CydaBexShader() {
// Passes 2 as the input count along with the GLSL source. A fragment changes only inside the box
// eyeCircle.x±z, eyeCircle.y±z*texAR0, tested on texCoord0, and only where tex0 alpha is above
// zero. tex1 is sampled through texCoord1 with that box stretched to 0..1. Example: centre
// (0.5,0.5), z 0.1 and texAR0 1.5 give x 0.4..0.6 and y 0.35..0.65. texCoord1 (0.55,0.5) then
// reads tex1 at (0.75,0.5), and with alpha 1 and blend 0.5 the colour lands halfway between the
// two.
super(2, "\n" +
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
                "varying vec2 texCoord1;\n" +
                "uniform sampler2D tex1;\n" +
                "uniform float texAR1; \n" +
                "#define pxTex1 texture2D(tex1,texCoord1)\n" +
                "\n" +
                "        \n" +
                "        uniform vec3 eyeCircle; //x,y=pos, z=radius/width\n" +
                "\n" +
                "        uniform float blend; \n" +
                "    \n" +
                "        bool inBBox(float eyeRadiusX,float eyeRadiusY){\n" +
                "            float L = eyeCircle.x - eyeRadiusX; \n" +
                "            float R = eyeCircle.x + eyeRadiusX; \n" +
                "            float T = eyeCircle.y - eyeRadiusY; \n" +
                "            float B = eyeCircle.y + eyeRadiusY; \n" +
                "            return texCoord0.x>L && texCoord0.x<R && texCoord0.y>T && texCoord0.y<B; \n" +
                "        }\n" +
                "\n" +
                "        void main(){\n" +
                "            float eyeRadiusX = eyeCircle.z;\n" +
                "            float eyeRadiusY = eyeRadiusX * texAR0;\n" +
                "            \n" +
                "            vec4 px = pxTex0;\n" +
                "            if (inBBox(eyeRadiusX,eyeRadiusY) && px.a>0.0){\n" +
                "                float x = (texCoord1.x - eyeCircle.x)/eyeRadiusX;\n" +
                "                float y = (texCoord1.y - eyeCircle.y)/eyeRadiusY; \n" +
                "                vec4 eyePx = texture2D(tex1,vec2(x,y)*0.5+0.5);\n" +
                "                gl_FragColor = vec4( mix(px.rgb,eyePx.rgb,px.a* blend), px.a ) ;\n" +
                "            }else{\n" +
                "                gl_FragColor = pxTex0; \n" +
                "            }\n" +
                "        }\n");
  }

  public Circle eye;
  public int eyeCircleHandle = -1;
  public int blendHandle = -1;

  /**
   * Mix weight, multiplied by the source alpha: 0 leaves tex0 unchanged, and 1 over an opaque
   * pixel shows tex1 fully.
   */
  public float blend = 0.5f;

  @Override
  public final void bindInputs() {
    super.bindInputs();
    // Packs centre and radius into the vec3 layout the shader reads as xy and z.
    setVec3Uniform(eyeCircleHandle, new float[]{ eye.center.x, eye.center.y, eye.radius });
    setFloatUniform(blendHandle, blend);
  }

  @Override
  public final void fetchLocations() {
    super.fetchLocations();
    eyeCircleHandle = uniformLocation("eyeCircle", true);
    blendHandle = uniformLocation("blend", true);
  }

  @Override
  public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
    Size size = inputs.get(0).size;
    // Zero or negative dimensions throw here instead of producing a division by zero or a negative
    // ratio; 1920x1080 returns about 1.778.
    if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
      throw new IllegalStateException("Check failed.");
    }
    return (float) size.getWidth() / size.getHeight();
  }
}
