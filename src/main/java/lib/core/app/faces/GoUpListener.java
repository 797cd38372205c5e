package lib.core.app.faces;

import android.app.Activity;
import android.content.DialogInterface;

/** The "go up?" dialog: yes leaves the screen, no stays. */
public class GoUpListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public GoUpListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
