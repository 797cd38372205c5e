/*
 * Waits out the countdown and then, on finish, shows the editor's progress dialog for a swap task
 * that is still running; ticks do nothing.
 */
package b.e.a.q;

import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.brirato.galberio.photoeditor.ActivityPhotoEditor;

/** Shows the progress dialog when the swap is still running after the time. */
public class ProgressTimer extends CountDownTimer {
    public final ActivityPhotoEditor.SwapImageTask task;

    public ProgressTimer(ActivityPhotoEditor.SwapImageTask task, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.task = task;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ActivityPhotoEditor parent = task.dparentReference.get();
        // The dialog appears only if the editor is still reachable and the task is neither
        // cancelled nor finished, so a swap that ends before the countdown shows none.
        if (parent != null && !task.isCancelled() && task.getStatus() == AsyncTask.Status.RUNNING) {
            ActivityPhotoEditor.showProgressDialog(parent);
        }
    }
}
