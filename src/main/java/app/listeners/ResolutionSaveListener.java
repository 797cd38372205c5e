/*
 * Confirm listener that publishes the chosen resolution index and the share mode as a fragment
 * result.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentKt;

import kotlin.jvm.internal.Ref.IntRef;
import util.KotlinIntrinsics;

public final class ResolutionSaveListener implements DialogInterface.OnClickListener {
    public final IntRef checkedItem;

    public final boolean isShare;

    public final SizePickerDialogFragment host;

    public ResolutionSaveListener(IntRef checkedItem, boolean isShare, SizePickerDialogFragment host) {
        this.checkedItem = checkedItem;
        this.isShare = isShare;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = SizePickerDialogFragment.DEFAULT_CHECKED;
        IntRef checkedItem = this.checkedItem;
        KotlinIntrinsics.checkParameterIsNotNull("$checkedItem", checkedItem);
        SizePickerDialogFragment fragment = this.host;
        KotlinIntrinsics.checkParameterIsNotNull("this$0", fragment);
        Bundle result = new Bundle();
        // The index is read at click time, so it reflects the last item tapped.
        result.putInt("resIdx", checkedItem.element);
        result.putBoolean("isShare", isShare);
        // Key "saveResSelector"; for example, item 2 chosen with sharing gives resIdx=2 and
        // isShare=true to listeners registered for that key.
        FragmentKt.setFragmentResult(fragment, "saveResSelector", result);
    }
}
