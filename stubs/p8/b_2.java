package p8;

import android.app.Activity;
import android.content.Context;

import androidx.datastore.preferences.protobuf.m_2;

/**
 * Stand-in for Google Mobile Ads' interstitial ad (not served here). No ad ever loads here: every load ends with
 * the "no fill" error, so the code's own no-ad paths run.
 */
public abstract class b_2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static void b(Context context, String adUnitId, y7.e_2 request, c_2 callback) {
        callback.k(new y7.j_2(ERROR_CODE_NO_FILL, "No fill."));
    }

    public abstract void setFullScreenContentCallback(m_2 callback);

    public abstract void show(Activity activity);
}
