/*
 * Stand-in for ML Kit's FaceDetection entry point (not served here), under the shrunk name the
 * project's files use: r(options) = FaceDetection.getClient(options).
 */
package af;

import ee.d_2;

public final class b_2 {

    private b_2() {
    }

    public static ge.a_2 r(d_2 options) {
        return new ge.a_2(options);
    }
}
