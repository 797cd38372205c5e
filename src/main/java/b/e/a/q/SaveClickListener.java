/*
 * Reacts to a dialog button: the positive button makes the parent editor save its image to the
 * held file, and any other button does nothing here.
 */
package b.e.a.q;

import android.content.DialogInterface;

import com.brirato.galberio.photoeditor.ActivityPhotoEditor;

import java.io.File;

/** The save dialog: save writes the shown picture to the file. */
public class SaveClickListener implements DialogInterface.OnClickListener {
    public final ActivityPhotoEditor parent;
    public final File file;

    public SaveClickListener(ActivityPhotoEditor parent, File file) {
        this.parent = parent;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) parent.saveImageToFile(file);
    }
}
