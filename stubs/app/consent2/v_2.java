package app.consent2;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the UMP consent SDK's entry point (not served here). Consent is not required on this device:
 * the consent information answers NOT_REQUIRED and no form is ever shown.
 */
public final class v_2 {
    private static final d1_2 consentInformation = new d1_2();

    private v_2() {
    }

    public static v_2 a(Context context) {
        return new v_2();
    }

    /** The consent information. */
    public d1_2 b() {
        return consentInformation;
    }

    /** Shows the consent form where consent is required and not yet given: never here, so it ends at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, kb.b_2 onDismissed) {
        onDismissed.a(null);
    }
}
