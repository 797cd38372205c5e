package b.d.b.a.e;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.common.GoogleApiAvailability;

/** The obfuscated name of Play services' GoogleApiAvailability, as ActivityHome calls it; hands on to it. */
public class e_2 {

    /** getInstance() */
    public static final e_2 e = new e_2();

    /** isGooglePlayServicesAvailable(context, minApkVersion) */
    public int a(Context context, int minApkVersion) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, minApkVersion);
    }

    /** isUserResolvableError(errorCode) */
    public boolean b(int errorCode) {
        return GoogleApiAvailability.getInstance().isUserResolvableError(errorCode);
    }

    /** getErrorDialog(activity, errorCode, requestCode, cancelListener) */
    public Dialog a(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, requestCode, cancelListener);
    }
}
