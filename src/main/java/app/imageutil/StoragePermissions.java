/*
 * Chooses storage permission names by SDK level, checks and requests the legacy write permission,
 * and reads grant results. It also shows a dialog whose positive button opens app settings through
 * OpenSettingsListener.
 */
package app.imageutil;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brirato.galberio.R;

import compat.ColorResources;
import compat.PermissionCompat;
import androidx.fragment.app.FragmentActivity;

import base.BaseFragment;
import util.KotlinIntrinsics;

public final class StoragePermissions {
    public static final String readImagesPermission() {
        // From API 33, image reads use READ_MEDIA_IMAGES instead of the general external-storage
        // permission.
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
    }

    // True when no rationale would be shown for the permission.
    public static final boolean shouldSkipRationale(FragmentActivity activity, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        // Below SDK 33, POST_NOTIFICATIONS skips the helpers and returns true. Otherwise, SDK 32
        // and up, SDK 31 and older levels each use their own helper, and the helper's answer is
        // negated. Example: SDK 32 with POST_NOTIFICATIONS returns true, since 32 is below 33.
        return !(sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission) ? false
                : sdk >= 32 ? PermissionCompat.Api32Helper.shouldShowRationale(activity, permission)
                : sdk == 31 ? PermissionCompat.Api31Helper.shouldShowRationale(activity, permission)
                : PermissionCompat.LegacyHelper.shouldShowRationale(activity, permission));
    }

    public static boolean hasStoragePermission(Context context) {
        // From API 29 the write permission counts as held without a check; below that, 0 is the
        // granted result.
        return Build.VERSION.SDK_INT >= 29 || ColorResources.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    public static final boolean wasPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        // Empty grant results or null or empty permission names give false.
        if (!(grantResults.length == 0)) {
            if (!(permissions == null || permissions.length == 0)) {
                int length = permissions.length;
                for (int i = 0; i < length; i++) {
                    // True only when the same index holds the wanted name and a 0 result. Example:
                    // names {A, B}, results {-1, 0}, asking for B returns true.
                    if (grantResults[i] == 0 && KotlinIntrinsics.areEqual(permissions[i], permission)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public static void requestStoragePermission(int requestCode, BaseFragment<?> fragment) {
        KotlinIntrinsics.checkParameterNotNull("fragment", fragment);
        if (Build.VERSION.SDK_INT >= 29) {
            // Callers must first check hasStoragePermission, which is always true from API 29.
            throw new RuntimeException("Storage Permission not needed");
        }
        fragment.askPermissions(requestCode, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }
    
    public static AlertDialog showSettingsDialog(FragmentActivity activity) {
        // The dialog is cancelable and has only a positive button.
        return new AlertDialog.Builder(activity).setTitle(R.string.dialog_permissionsettings_title).setMessage(R.string.dialog_permissionsettings_msg_storage).setCancelable(true).setPositiveButton(R.string.dialog_permissionsettings_pos, new OpenSettingsListener(activity)).show();
    }
}
