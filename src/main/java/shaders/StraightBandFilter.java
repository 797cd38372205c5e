package shaders;

/** Straight bands, one every size: 0 horizontal, 1 vertical, 2 and 3 the two diagonals. */
public final class StraightBandFilter extends GLShaderShape {
    private static final float[] ANGLES = {0f, (float) (Math.PI / 2), (float) (Math.PI / 4), (float) (-Math.PI / 4)};

    public StraightBandFilter(int direction) {
        super("    return dot(p, vec2(sin(shapeParam), cos(shapeParam))) / size;", ANGLES[direction]);
    }
}
