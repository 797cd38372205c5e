package b.d.b.a.e;

import com.google.android.gms.common.GoogleApiAvailability;

/** The obfuscated holder of Play services' GOOGLE_PLAY_SERVICES_VERSION_CODE. */
public class f {
    public static final int a_5 = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
}
