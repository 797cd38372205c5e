package kit.common.core;

import android.content.DialogInterface;

import com.brirato.galberio.ActivityImageViewer;
import com.brirato.galberio.photoeditor.Logger;

import java.io.File;

import lib.tools.shared.base.image.util.Utils;

/** The delete dialog's yes: deletes the viewed image and closes the viewer. */
public class DeleteImageListener implements DialogInterface.OnClickListener {
    public final ActivityImageViewer activity;

    public DeleteImageListener(ActivityImageViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File image = new File(activity.imagePath);
        if (image.delete()) {
            Utils.scanFile(image, activity);
        } else {
            Logger.logError("ActivityImageViewer", "DeleteFail");
        }
        activity.finish();
    }
}
