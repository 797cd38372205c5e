/*
 * Stand-in for ML Kit's FaceDetectorOptions (not served here), under the shrunk name the project's
 * files use: landmark mode, contour mode, classification mode, performance mode (1 = none / fast,
 * 2 = all / accurate) and the smallest face size as a share of the picture.
 */
package ee;

public final class d_2 {
    public static final int ALL = 2;
    public final int landmarkMode;
    public final int contourMode;
    public final int classificationMode;
    public final int performanceMode;
    public final float minFaceSize;

    public d_2(int landmarkMode, int contourMode, int classificationMode, int performanceMode, float minFaceSize) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
        this.minFaceSize = minFaceSize;
    }
}
