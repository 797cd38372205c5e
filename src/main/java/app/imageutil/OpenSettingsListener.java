/*
 * Handles a dialog button click by opening the system app-details settings screen for the
 * activity's own package. StoragePermissions passes it as the positive button of its settings
 * dialog, so the user can grant a denied permission by hand.
 */
package app.imageutil;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import util.KotlinIntrinsics;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public OpenSettingsListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        KotlinIntrinsics.checkParameterNotNull("$activity", activity);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a URI of the form package:<package name>, with no fragment, to pick the app's own
        // settings page.
        Uri fromParts = Uri.fromParts("package", activity.getPackageName(), null);
        KotlinIntrinsics.checkValueNotNull("fromParts(...)", fromParts);
        intent.setData(fromParts);
        activity.startActivity(intent);
    }
}
