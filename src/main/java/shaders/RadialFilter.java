package shaders;

/** Rays from the centre: the value turns with the angle, repeating more often for a smaller size. */
public final class RadialFilter extends GLShaderShape {
    public RadialFilter() {
        super("    return atan(p.y, p.x) / PI2 * floor(1.0 / size);", 0f);
    }
}
