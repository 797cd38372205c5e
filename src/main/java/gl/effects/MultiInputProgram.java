package gl.effects;

import android.graphics.RectF;
import android.opengl.GLES20;

import gl.GlUtils;

import java.nio.FloatBuffer;

/**
 * Common behavior for custom ShaderPrograms with a single drawing operation and multiple input textures.
 */
public abstract class MultiInputProgram extends TextureInputProgram {

	/** Texture coordinates shared by every input. */
	public final FloatBuffer texCoordBuffer = GlUtils.unitRectBuffer();
	/** Output quad position, replaced by setOutputCoords. */
	public FloatBuffer outputCoordBuffer = GlUtils.unitRectBuffer();

	public MultiInputProgram(int inputCount, String fragmentSource) {
		super(inputCount,fragmentSource);
	}

	/** Sets 2D bounds of output image being drawn as a GL_TRIANGLE_STRIP. Defaults to unit rectangle.*/
	public final void setOutputCoords(RectF outputCoords) {
		// Takes effect on the next bindInputs. The buffer is drawn as a 4-vertex triangle strip.
		outputCoordBuffer = GlUtils.rectBuffer(outputCoords);
	}

	@Override
	public void unbindInputs() {
		GLES20.glDisableVertexAttribArray(positionLoc);
		for (int i=0; i<inputCount; i++) {
			GLES20.glDisableVertexAttribArray(getTextureCoordLoc(i));
		}
	}

	@Override
	public void bindInputs() {
		// The sampler and aspect-ratio uniforms are set first, then the vertex attributes.
		super.bindInputs();
		for (int i=0; i<inputCount; i++) {
			// Throws if the shader lacks textureCoordN. Every input reads the same texCoordBuffer.
			int loc = getTextureCoordLoc(i);
			GLES20.glVertexAttribPointer(loc, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
			GLES20.glEnableVertexAttribArray(loc);
		}
		GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, outputCoordBuffer);
		GLES20.glEnableVertexAttribArray(positionLoc);
	}

	@Override
	public void onDraw() {
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

}
