package gl.effects;

import android.opengl.GLES20;
import android.opengl.GLException;

import gpu.egl.GlTextures;

import gl.GlUtils;

import util.KotlinIntrinsics;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Base class for a GLES 2.0 shader program that is compiled and linked lazily on its first draw.
 * Subclasses look up their locations in fetchLocations() and bind their inputs around onDraw().
 */
public abstract class ShaderProgram {

	/** True once the program has been compiled and linked. */
	public boolean linked;

	/** OpenGL handle if any.  0 if there isn't one (i.e. deleted or not loaded yet). */
	public int programId;
	/** Fragment and vertex shader sources. */
	public final String fragmentSource, vertexSource;

	/** True if this program was enabled by glUseProgram */
	public boolean inUse;

	/**
	 * RGBA components in 0..255, scaled to 0..1 in draw.
	 */
	public int[] clearColor;

    public ShaderProgram(String _fragmentSource, String _vertexSource) {
		fragmentSource = _fragmentSource;
		vertexSource = _vertexSource;
		clearColor = new int[]{0, 0, 0, 255};
	}

	/**
	 * Guard for the uniform setters. glUniform* applies to the program bound by glUseProgram,
	 * which here is from bindInputs through unbindInputs.
	 */
	public final void requireInUse() {
		if (!inUse)
			throw new IllegalStateException("Check failed.");
	}

	public final void requireProgram() {
		if (!(programId != 0))
			throw new IllegalStateException("Check failed.");
	}

	public void deleteProgram() {
		linked = false;
		GLES20.glDeleteProgram(programId);
		programId = 0;
		linked = false;
	}

	@Override
	public final void finalize() {
	}

	/**
	 * Returns a negative value when the name isn't found. With isRequired false, callers must
	 * check for >= 0 before using it. The program must already exist, so call this only from
	 * fetchLocations or later.
	 */
	public final int attribLocation(String name, boolean isRequired) {
		KotlinIntrinsics.f("name", name);
		requireProgram();
		int r = GLES20.glGetAttribLocation(programId, name);
		if (!(r >= 0)) {
			if (isRequired)
				throw new IllegalStateException("Attribute not found "+name);
		}
		GlTextures.logGlError("glGetAttribLocation: " + name);
		return r;
	}

	public final int uniformLocation(String name, boolean isRequired) {
		KotlinIntrinsics.f("name", name);
		requireProgram();
		int r = GLES20.glGetUniformLocation(programId,name);
		if (!(r >= 0)) {
			if (isRequired)
				throw new IllegalStateException("Uniform not found "+name);
		}
		GlTextures.logGlError("glGetUniformLocation: "+name);
		return r;
	}

	/** Links the program on first use, binds it, optionally clears, then calls onDraw(). */
	public final void draw(boolean useClearColor) {
		if (!linked) {
			String vs = vertexSource;
			String fs = fragmentSource;
			KotlinIntrinsics.f("vertexSource", vs);
			KotlinIntrinsics.f("fragmentSource", fs);
			int v= GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, vs);
			int f = -1;
			try {
				f = GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fs);
			}
			catch(RuntimeException e) {
				// If the fragment shader fails to compile, the vertex shader that already compiled
				// is deleted before the exception is rethrown.
				GLES20.glDeleteShader(v);
				throw e;
			}
			int newProgramId = GLES20.glCreateProgram();
			if (newProgramId == 0)
				throw new IllegalStateException("Couldn't create program");
			GLES20.glAttachShader(newProgramId, v);
			GLES20.glAttachShader(newProgramId, f);
			GlTextures.logGlError("glAttachShader");
			GLES20.glLinkProgram(newProgramId);
			GlTextures.logGlError("glLinkProgram");
			// The shaders are no longer needed once the program is linked.
			GLES20.glDetachShader(newProgramId,f);
			GLES20.glDetachShader(newProgramId,v);
			GLES20.glDeleteShader(f);
			GLES20.glDeleteShader(v);
			GlTextures.logGlError("glDeleteShader");
			int[] linkStatus = new int[1];
			// The link status is read after the shaders are deleted. The program keeps its own
			// status and info log.
			GLES20.glGetProgramiv(newProgramId, GLES20.GL_LINK_STATUS, linkStatus, 0);
			if (linkStatus[0] != GLES20.GL_TRUE) {
				String log = GLES20.glGetProgramInfoLog(newProgramId);
				GLES20.glDeleteProgram(newProgramId);
				throw new IllegalStateException("Couldn't link program "+log);
			}
			// programId is stored before fetchLocations because the location lookups need it.
			// linked is set only afterwards, so if a required location is missing the next draw
			// compiles and links again.
			if (programId != 0)
				GLES20.glDeleteProgram(programId);
			programId = newProgramId;
			fetchLocations();
			linked = true;
		}
		requireProgram();
		GLES20.glUseProgram(programId);
		// inUse is set before bindInputs so that uniform setters called from bindInputs and onDraw
		// pass requireInUse.
		inUse = true;
		bindInputs();
		if (useClearColor) {
			// For example, 255 becomes 1.0 and 128 becomes about 0.502.
			GLES20.glClearColor(clearColor[0] / 255f, clearColor[1] / 255f,
					clearColor[2] / 255f, clearColor[3] / 255f);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		}
		onDraw();
		unbindInputs();
		inUse = false;
		GLES20.glUseProgram(0);
	}

	public abstract void unbindInputs();

	public abstract void bindInputs();

	public abstract void onDraw();

	/** Called once after the program has been linked. */
	public abstract void fetchLocations();

	public abstract Float computeAspectRatio(ArrayList<GlTextures.Texture> textures);

	/**
	 * Sets the RGB clear color used by draw, with an alpha of 0.
	 * Default is opaque black (0, 0, 0, 255).
	 */
	public final void setClearColor(int r, int g, int b) {
		clearColor =new int[]{r, g, b, 0};
	}

	/**
	 * Only the first three elements of arr are used, so it needs at least three. The alpha comes
	 * from a.
	 */
	public final void setClearColorArray(int[] arr, int a) {
		clearColor =new int[]{arr[0], arr[1], arr[2], a};
	}

	public final void setFloatUniform(int nameId, float value) {
		requireInUse();
		GLES20.glUniform1f(nameId, value);
	}

	public final void setIntUniform(int nameId, int value) {
		requireInUse();
		GLES20.glUniform1i(nameId, value);
	}

	public final void setVec2Uniform(int nameId, float[] value) {
		requireInUse();
		GLES20.glUniform2fv(nameId, 1, FloatBuffer.wrap(value));
	}

	public final void setVec3Uniform(int nameId, float[] value) {
		requireInUse();
		GLES20.glUniform3fv(nameId, 1, FloatBuffer.wrap(value));
	}

	public final void setVec4Uniform(int nameId, float[] value) {
		requireInUse();
		GLES20.glUniform4fv(nameId, 1, FloatBuffer.wrap(value));
	}
}
