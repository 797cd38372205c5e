package shaders;

/** Nested stars around the centre with the given number of points, one every size. */
public final class StarFilter extends GLShaderShape {
    public StarFilter(float points) {
        super("    return length(p) / (1.0 + 0.3 * cos(shapeParam * atan(p.y, p.x))) / size;", points);
    }
}
