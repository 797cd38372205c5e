/*
 * Completion listener for a Task<Void>. It clears PendingState's start time and its pending review
 * objects, then passes its stored request code to a ResultListener as a success or a failure.
 */
package app.imageutil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import util.KotlinIntrinsics;

public final class TaskResultListener implements OnCompleteListener<Void> {

    public final PendingState.ResultListener listener;

    public final int requestCode;

    public TaskResultListener(PendingState.ResultListener resultListener, int requestCode) {
        this.listener = resultListener;
        this.requestCode = requestCode;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        PendingState.ResultListener resultListener = this.listener;
        KotlinIntrinsics.checkParameterNotNull("$listener", resultListener);
        KotlinIntrinsics.checkParameterNotNull("task", task);
        // The reset happens before either callback runs, so it takes effect even if the callback
        // throws.
        PendingState.lastStartMillis = 0L;
        PendingState.pendingCallback = null;
        PendingState.pendingRequest = null;
        if (task.isSuccessful()) {
            resultListener.onSuccess(this.requestCode);
        } else {
            // A failure always reports status -1; the task's own exception is not passed on.
            resultListener.onFailure(this.requestCode, -1);
        }
    }
}
