package gl.effects;

import android.opengl.GLES20;

import gl.GlUtils;

import java.nio.FloatBuffer;

/**
 * Common behavior for ShaderPrograms that draw a quad with only a position attribute;
 * the fragment shader receives glOutputCoord.
 */
public abstract class SingleInputProgram extends ShaderProgram {

	public int positionLoc=-1, outputAspectRatioLoc=-1;
	public FloatBuffer quadBuffer = GlUtils.unitRectBuffer();// Vertex attribute data for the quad.
	public Float outputAspectRatio; // Writeable by subclass.

	public SingleInputProgram(String fragmentSource) {
		// The vertex shader maps position from 0..1 to clip space -1..1. For example, 0.5 maps to
		// 0, so the unit quad fills the viewport.
		super(fragmentSource, "\n"
				+ "        #version 100\n"
				+ "        attribute vec2 position; // 0..1 relative to viewport (passed in) but within output crop rect.\n"
				+ "        varying vec2 glOutputCoord; // 0..1 relative to viewport (passed out to fragment shader)\n"
				+ "        void main(){\n"
				+ "            glOutputCoord = position;\n"
				+ "            gl_Position = vec4( position * vec2(2,2) - vec2(1,1), 0, 1 );\n"
				+ "        }\n"
				+ "    ");
	}

	@Override
	public void bindInputs() {
		GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, quadBuffer);
		GLES20.glEnableVertexAttribArray(positionLoc);
	}
	@Override
	public void unbindInputs() {
		GLES20.glDisableVertexAttribArray(positionLoc);
	}

	@Override
	public void onDraw() {
		float outputAR = outputAspectRatio!=null ? outputAspectRatio : 1.0f;
		// The uniform is set whenever the shader declares outputAR.
		// When no value is present, 1.0 is used.
		if (outputAspectRatioLoc>=0)
			setFloatUniform(outputAspectRatioLoc,outputAR);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	@Override
	public void fetchLocations() {
		// position is required and outputAR is optional.
		positionLoc = attribLocation("position",true);
		outputAspectRatioLoc = uniformLocation("outputAR",false);
	}

}
