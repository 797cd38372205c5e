package app.review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import app.imageutil.PendingState;

/** Keeps the fetched ReviewInfo for the next review flow, with the time it came, which it is valid an hour from. */
public final class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {
    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            PendingState.pendingCallback = task.getResult();
            PendingState.lastDurationMillis = System.currentTimeMillis();
        }
    }
}
