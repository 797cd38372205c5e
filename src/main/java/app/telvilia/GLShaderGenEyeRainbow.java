/*
 * Recolours input 0 with a hue taken from each pixel's position, forcing full saturation and
 * keeping the picture's value and alpha. direction is fixed at construction and sent as an int
 * uniform at each bindInputs, after fetchLocations has stored its handle.
 */
package app.telvilia;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

/**
 * Colours a base eye picture with the hues of the rainbow, keeping its shading: direction 0 runs
 * them from the pupil outwards, 1 around the pupil and 2 from top to bottom.
 */
public final class GLShaderGenEyeRainbow extends MultiInputProgram {

  public final int direction;
  public int directionHandle = -1;

  public GLShaderGenEyeRainbow(int direction) {
    // fract wraps the hue into 0..1. With direction 0, a pixel 0.25 from the centre gets hue 0.5
    // and one at 0.5 wraps back to 0. Direction 1 maps the angle's -π..π onto 0..1, and any other
    // value uses texCoord0.y.
    super(1, "#version 100\n" +
        "precision mediump float;\n" +
        "varying vec2 texCoord0;\n" +
        "uniform sampler2D tex0;\n" +
        "uniform float texAR0;\n" +
        "uniform int direction;\n" +
        GLShaderGenEye.HSV_FUNCTIONS +
        "void main(){\n" +
        "    vec4 px = texture2D(tex0,texCoord0);\n" +
        "    vec3 hsv = rgb2hsv(px.rgb);\n" +
        "    vec2 d = texCoord0 - vec2(0.5);\n" +
        "    float hue = texCoord0.y;\n" +
        "    if (direction == 0) hue = length(d) * 2.0;\n" +
        "    if (direction == 1) hue = atan(d.y, d.x) / 6.2831853 + 0.5;\n" +
        "    gl_FragColor = vec4(hsv2rgb(vec3(fract(hue), 1.0, hsv.z)), px.a);\n" +
        "}\n");
    this.direction = direction;
  }

  @Override
  public final void bindInputs() {
    super.bindInputs();
    setIntUniform(directionHandle, direction);
  }

  @Override
  public final void fetchLocations() {
    super.fetchLocations();
    directionHandle = uniformLocation("direction", true);
  }

  @Override
  public final Float computeAspectRatio(ArrayList<GlTextures.Texture> inputs) {
    return GLShaderGenEye.aspectRatio(inputs);
  }
}
