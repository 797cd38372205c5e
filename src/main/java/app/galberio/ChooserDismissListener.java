/*
 * Dialog button handler that cancels the chooser's lorviRex work and then closes its loading
 * dialog, touching no other chooser state.
 */
package app.galberio;

import android.content.DialogInterface;

import com.brirato.evvania.modules.galberio.FragmentModuleGalbeRioNewFaceChooser;

public final class ChooserDismissListener implements DialogInterface.OnClickListener {
    public final FragmentModuleGalbeRioNewFaceChooser chooser;
    public ChooserDismissListener(FragmentModuleGalbeRioNewFaceChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        chooser.lorviRex.cancel();
        // The loading dialog may not have been created, so it is dismissed only when present.
        if (chooser.loadingDialog != null) {
            chooser.loadingDialog.dismiss();
        }
    }
}
