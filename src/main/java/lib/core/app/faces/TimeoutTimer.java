package lib.core.app.faces;

import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.brirato.galberio.photoeditor.ActivityLocateFaces;

/** Shows the loading dialog when face detection is still running after the time. */
public class TimeoutTimer extends CountDownTimer {
    public final ActivityLocateFaces.DetectFacesTask task;

    public TimeoutTimer(ActivityLocateFaces.DetectFacesTask task, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.task = task;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ActivityLocateFaces activity = task.activityRef.get();
        if (activity != null && !task.isCancelled() && task.getStatus() == AsyncTask.Status.RUNNING) {
            ActivityLocateFaces.showProgress(activity);
        }
    }
}
