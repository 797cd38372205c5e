package kuwahara;

/**
 * The weights of the Kuwahara filter's first sector, a 32x32 single-channel kernel sampled at 0.5 + v for offsets
 * v within the disc of radius 0.5: the quarter of the disc around the +x axis, its edges smoothed by a Gaussian,
 * times a radial Gaussian, scaled to 0..255. The shader rotates the offset by 90 degrees for the other sectors.
 */
public final class KernelTables {
    public static final int[] VALUES = new int[1024];

    static {
        float[] sector = new float[1024];
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                double u = (x + 0.5) / 32 - 0.5;
                double v = (y + 0.5) / 32 - 0.5;
                boolean inside = u * u + v * v <= 0.25 && Math.abs(Math.atan2(v, u)) <= Math.PI / 4;
                sector[y * 32 + x] = inside ? 1f : 0f;
            }
        }
        float[] weights = new float[1024];
        float max = 0f;
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                // Gaussian smoothing of the sector (sigma 1 texel), then the radial falloff (sigma a quarter).
                double sum = 0, norm = 0;
                for (int dy = -3; dy <= 3; dy++) {
                    for (int dx = -3; dx <= 3; dx++) {
                        int sx = x + dx, sy = y + dy;
                        if (sx < 0 || sy < 0 || sx >= 32 || sy >= 32) continue;
                        double g = Math.exp(-(dx * dx + dy * dy) / 2.0);
                        sum += g * sector[sy * 32 + sx];
                        norm += g;
                    }
                }
                double u = (x + 0.5) / 32 - 0.5;
                double v = (y + 0.5) / 32 - 0.5;
                float w = (float) (sum / norm * Math.exp(-(u * u + v * v) / (2 * 0.25 * 0.25)));
                weights[y * 32 + x] = w;
                max = Math.max(max, w);
            }
        }
        for (int i = 0; i < 1024; i++) {
            VALUES[i] = Math.round(weights[i] / max * 255f);
        }
    }

    private KernelTables() {
    }
}
