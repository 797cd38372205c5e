package app.consent2;

import android.app.Activity;

/**
 * Stand-in for UMP's consent information (not served here): consent is not required on this device, so an
 * update succeeds at once with status NOT_REQUIRED, and ads may be requested.
 */
public final class d1_2 {
    public static final int NOT_REQUIRED = 1;
    public static final int OBTAINED = 3;

    public void requestConsentInfoUpdate(Activity activity, kb.d_2 onUpdated, kb.b_2 onFailed) {
        onUpdated.a();
    }

    public int getConsentStatus() {
        return NOT_REQUIRED;
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }
}
