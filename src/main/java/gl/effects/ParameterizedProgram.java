package gl.effects;

/**
 * ShaderProgram for mapping a single input texture onto a single output texture using
 * a specified set of uniforms, with subclasses supplying the fragment source code.
 */
public abstract class ParameterizedProgram extends MultiInputProgram {

	/** Control parameters passed to the shader as param1..param3. */
	public float param1Value=0.5f;
	/**
	 * param2 and param3 are fixed at 0.5. Only param1Value can change.
	 */
	public final float param2Value = 0.5f;
	public final float param3Value = 0.5f;

	// Uniform locations of the parameters, negative if the shader doesn't declare them.
	public int param1Loc;
	public int param2Loc;
	public int param3Loc;

	public ParameterizedProgram(String fragmentSource) {
		super(1,fragmentSource);
	}

	@Override
	public final void bindInputs() {
		// The parameter uniforms are set after super.bindInputs, while the program is in use, so
		// setFloatUniform's check passes.
		super.bindInputs();
		if (param1Loc >= 0)
			setFloatUniform(param1Loc, param1Value);
		if (param2Loc >= 0)
			setFloatUniform(param2Loc, param2Value);
		if (param3Loc >= 0)
			setFloatUniform(param3Loc, param3Value);
	}

	@Override
	public final void fetchLocations() {
		// super.fetchLocations runs first to get the sampler, texture coordinate and position
		// locations.
		super.fetchLocations();
		// Subclass fragment code can omit declarations of these if unused.
		param1Loc = uniformLocation("param1",false);
		param2Loc = uniformLocation("param2",false);
		param3Loc = uniformLocation("param3",false);
	}

}
