package app.tasks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed task with the code of the step that started it. */
public final class TaskFailureListener implements OnFailureListener {
    public final int code;

    public TaskFailureListener(int code) {
        this.code = code;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("TaskFailure", "task " + code + " failed", e);
    }
}
