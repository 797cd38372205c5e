package shaders;

/**
 * Rings around the centre, one every size: the value sweeps across the first fill part of each ring and holds
 * its last colour over the rest.
 */
public final class RingFilter extends GLShaderShape {
    public RingFilter(float fill) {
        super("    return min(fract(length(p) / size) / shapeParam, 0.999);", fill);
    }
}
