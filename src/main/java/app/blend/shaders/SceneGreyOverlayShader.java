/*
 * Overlay blend in which tex0 keeps its colour as the base and tex1 is reduced to BT.601 luma
 * before acting as the overlay. Alpha is forced to 1, and the aspect ratio comes from tex0.
 */
package app.blend.shaders;

import android.util.Size;

import gi.j_2;

import gl.effects.MultiInputProgram;
import gpu.egl.GlTextures;

import java.util.ArrayList;

/**
 * Overlay blend: the selfie is the base, the scene in greyscale is the overlay.
 */
public final class SceneGreyOverlayShader extends MultiInputProgram {
	/**
	 * A grey value of 0.5 leaves the base unchanged: 2*0.4*0.5 gives 0.4, and 1-2*0.2*0.5 gives
	 * 0.8 for a base of 0.8. Darker scene areas darken the selfie and lighter ones lighten it.
	 */
	public SceneGreyOverlayShader() {
		super(2, "\n    \n#version 100\nprecision mediump float;\n\n    \nvarying vec2 texCoord0;\nuniform sampler2D tex0;\nuniform float texAR0; \n#define pxTex0 texture2D(tex0,texCoord0)\n\nvarying vec2 texCoord1;\nuniform sampler2D tex1;\nuniform float texAR1; \n#define pxTex1 texture2D(tex1,texCoord1)\n\n    void main(){\n        vec4 base = pxTex0; // selfie\n        float grey = dot(pxTex1.rgb, vec3(0.299, 0.587, 0.114)); // scene (grey)\n        vec4 overlay = vec4(grey,grey,grey,1.0);\n        float outG = (base.g<0.5) ? 2.0*base.g*overlay.g : (1.0-2.0*(1.0-base.g)*(1.0-overlay.g));\n        float outB = (base.b<0.5) ? 2.0*base.b*overlay.b : (1.0-2.0*(1.0-base.b)*(1.0-overlay.b));\n        float outR = (base.r<0.5) ? 2.0*base.r*overlay.r : (1.0-2.0*(1.0-base.r)*(1.0-overlay.r));\n        gl_FragColor = vec4(outR,outG,outB,1.0);\n    }\n");
	}

	/**
	 * Width over height of tex0, so 1080x1920 gives 0.5625. Non-positive sizes throw
	 * IllegalStateException.
	 */
	@Override
	public Float computeAspectRatio(ArrayList<GlTextures.Texture> arrayList) {
		Size size = arrayList.get(0).size;
		j_2.f("<this>", size);
		if (!(size.getWidth() > 0 && size.getHeight() > 0)) {
			throw new IllegalStateException("Check failed.".toString());
		}
		return Float.valueOf((float) size.getWidth() / size.getHeight());
	}
}
