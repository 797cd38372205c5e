package kit.common.core;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the image info dialog. */
public class InfoCloseListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public InfoCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
