/*
 * Recolours input 0 pixel by pixel with two hue-and-scale colours, blended by distance from the
 * texture centre. fetchLocations must run before bindInputs, because bindInputs sends colour1 and
 * colour2 to the handles that fetchLocations stores. The public arrays are read at each bindInputs
 * call, so a change shows from the next bind.
 */
package app.telvilia;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

/**
 * Colours a base eye picture with two colours, colour1 at the pupil turning into colour2 at the
 * iris edge; each colour is a hue (0..1) with saturation and value scales, as in GLShaderGenEye.
 */
public final class GLShaderGenEye2Tone extends MultiInputProgram {

  public GLShaderGenEye2Tone() {
    // t is twice the distance from the centre in texture coordinates, so it ignores the aspect
    // ratio. smoothstep(0.2, 0.8, t) gives pure colour1 within 0.1 of the centre, pure colour2
    // beyond 0.4, and an even mix at t = 0.5.
    super(1, "#version 100\n" +
        "precision mediump float;\n" +
        "varying vec2 texCoord0;\n" +
        "uniform sampler2D tex0;\n" +
        "uniform float texAR0;\n" +
        "uniform vec3 colour1;\n" +
        "uniform vec3 colour2;\n" +
        GLShaderGenEye.HSV_FUNCTIONS +
        "void main(){\n" +
        "    vec4 px = texture2D(tex0,texCoord0);\n" +
        "    vec3 hsv = rgb2hsv(px.rgb);\n" +
        "    float t = clamp(distance(texCoord0, vec2(0.5)) * 2.0, 0.0, 1.0);\n" +
        "    vec3 c1 = hsv2rgb(vec3(colour1.x, clamp(hsv.y*colour1.y,0.0,1.0), clamp(hsv.z*colour1.z,0.0,1.0)));\n" +
        "    vec3 c2 = hsv2rgb(vec3(colour2.x, clamp(hsv.y*colour2.y,0.0,1.0), clamp(hsv.z*colour2.z,0.0,1.0)));\n" +
        "    gl_FragColor = vec4(mix(c1, c2, smoothstep(0.2, 0.8, t)), px.a);\n" +
        "}\n");
  }

  public float[] colour1 = new float[]{ 0f, 1f, 1f };
  public float[] colour2 = new float[]{ 0f, 1f, 1f };
  public int colour1Handle = -1;
  public int colour2Handle = -1;

  @Override
  public final void bindInputs() {
    super.bindInputs();
    setVec3Uniform(colour1Handle, colour1);
    setVec3Uniform(colour2Handle, colour2);
  }

  @Override
  public final void fetchLocations() {
    super.fetchLocations();
    colour1Handle = uniformLocation("colour1", true);
    colour2Handle = uniformLocation("colour2", true);
  }

  @Override
  public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
    return GLShaderGenEye.aspectRatio(inputs);
  }
}
