/*
 * Static, app-wide mutable state for timing and an in-flight review request and its info, plus a
 * callback interface for request results that TaskResultListener resets and calls.
 */
package app.imageutil;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class PendingState {

    public static long lastStartMillis;

    public static long lastEndMillis;

    public static long lastDurationMillis;

    public static ReviewManager pendingRequest;

    public static ReviewInfo pendingCallback;

    /** Saves count 1 and shares 2 towards the in-app review. */
    public static long attemptSaveCount;

    public interface ResultListener {
        void onFailure(int requestCode, int statusCode);

        void onSuccess(int requestCode);
    }
}
