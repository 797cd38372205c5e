/*
 * Groups three nested helpers, one per API bracket going by their names. Each forwards the same
 * activity and permission to ActivityCompat.shouldShowRequestPermissionRationale, so all three
 * give the same answer for the same input. The outer class only holds them, and its private
 * constructor blocks instances.
 */
package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** AndroidX ActivityCompat's rationale check, per API level, under its shrunk names. */
public final class PermissionCompat {

    private PermissionCompat() {
    }

    public static final class Api32Helper {
        public static boolean shouldShowRationale(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }

    public static final class Api31Helper {
        public static boolean shouldShowRationale(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }

    public static final class LegacyHelper {
        public static boolean shouldShowRationale(Activity activity, String permission) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
    }
}
