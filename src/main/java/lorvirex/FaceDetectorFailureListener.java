/*
 * Turns a failed detection task into a FaceDetectedException tagged with the owner's tag and hands
 * it to the owner's onFailure callback.
 */
package lorvirex;

import com.brirato.evvania.lorvirex.FaceDetectedException;
import com.google.android.gms.tasks.OnFailureListener;

public final class FaceDetectorFailureListener implements OnFailureListener {
    public final FaceDetector owner;

    public FaceDetectorFailureListener(FaceDetector faceDetector) {
        this.owner = faceDetector;
    }

    @Override
    public final void onFailure(Exception exc) {
        FaceDetector faceDetector = owner;
        gi.j_2.f("this$0", faceDetector);
        gi.j_2.f("e", exc);
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        FaceDetectedException faceDetectedException = new FaceDetectedException(faceDetector.tag, String.valueOf(exc.getMessage()));
        faceDetector.onFailure.invoke(faceDetectedException);
    }
}
