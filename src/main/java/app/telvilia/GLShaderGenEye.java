package app.telvilia;

import android.util.Size;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

/**
 * Colours a base eye picture with one colour: the picture's hue is replaced by colour's hue
 * (0..1), and its saturation and value are scaled by colour's saturation and value.
 */
public final class GLShaderGenEye extends MultiInputProgram {

  public GLShaderGenEye() {
    super(1, "#version 100\n" +
        "precision mediump float;\n" +
        "varying vec2 texCoord0;\n" +
        "uniform sampler2D tex0;\n" +
        "uniform float texAR0;\n" +
        "uniform vec3 colour; // h (0..1), s and v scales\n" +
        HSV_FUNCTIONS +
        "void main(){\n" +
        "    vec4 px = texture2D(tex0,texCoord0);\n" +
        "    vec3 hsv = rgb2hsv(px.rgb);\n" +
        "    gl_FragColor = vec4(hsv2rgb(vec3(colour.x, clamp(hsv.y*colour.y,0.0,1.0), clamp(hsv.z*colour.z,0.0,1.0))), px.a);\n" +
        "}\n");
  }

  /** GLSL helpers shared by the eye generators: RGB to HSV and back, all channels 0..1. */
  static final String HSV_FUNCTIONS =
      "vec3 rgb2hsv(vec3 c){\n" +
      "    vec4 K = vec4(0.0, -1.0/3.0, 2.0/3.0, -1.0);\n" +
      "    vec4 p = mix(vec4(c.bg, K.wz), vec4(c.gb, K.xy), step(c.b, c.g));\n" +
      "    vec4 q = mix(vec4(p.xyw, c.r), vec4(c.r, p.yzx), step(p.x, c.r));\n" +
      "    float d = q.x - min(q.w, q.y);\n" +
      "    return vec3(abs(q.z + (q.w - q.y) / (6.0*d + 1.0e-10)), d / (q.x + 1.0e-10), q.x);\n" +
      "}\n" +
      "vec3 hsv2rgb(vec3 c){\n" +
      "    vec3 p = abs(fract(c.xxx + vec3(1.0, 2.0/3.0, 1.0/3.0)) * 6.0 - 3.0);\n" +
      "    return c.z * mix(vec3(1.0), clamp(p - 1.0, 0.0, 1.0), c.y);\n" +
      "}\n";

  /** Hue (a fraction of the colour wheel), saturation scale and value scale. */
  public float[] colour = new float[]{ 0f, 1f, 1f };
  public int colourHandle = -1;

  @Override
  public final void bindInputs() {
    super.bindInputs();
    setVec3Uniform(colourHandle, colour);
  }

  @Override
  public final void fetchLocations() {
    super.fetchLocations();
    colourHandle = uniformLocation("colour", true);
  }

  @Override
  public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
    return aspectRatio(inputs);
  }

  /** Width over height of input 0, which must not be empty. */
  static Float aspectRatio(ArrayList<GlTextures.Texture> inputs) {
    Size size = inputs.get(0).size;
    if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
      throw new IllegalStateException("Check failed.");
    }
    return (float) size.getWidth() / size.getHeight();
  }
}
