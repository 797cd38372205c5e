package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import app.imageutil.SelfieChooserLauncher;

/** The camera's answer: a photo taken goes to the launcher's capture callback, anything else to its error callback. */
public final class FragmentCaptureCallback implements ActivityResultCallback<Integer> {
    private final SelfieChooserLauncher launcher;

    public FragmentCaptureCallback(SelfieChooserLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onActivityResult(Integer resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            launcher.onCancelled.invoke();
        } else {
            launcher.onError.invoke(resultCode);
        }
    }
}
