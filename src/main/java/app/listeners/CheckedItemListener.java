/*
 * Dialog item listener that stores the tapped index in a shared IntRef.
 */
package app.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref.IntRef;
import util.KotlinIntrinsics;

public final class CheckedItemListener implements DialogInterface.OnClickListener {
    public final IntRef checkedItem;

    public CheckedItemListener(IntRef checkedItem) {
        this.checkedItem = checkedItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = SizePickerDialogFragment.DEFAULT_CHECKED;
        IntRef checkedItem = this.checkedItem;
        KotlinIntrinsics.checkParameterIsNotNull("$checkedItem", checkedItem);
        // A listener that holds the same IntRef, such as ResolutionSaveListener, reads this value
        // later when confirming.
        checkedItem.element = which;
    }
}
