package kit.common.core;

import android.app.Activity;

import com.brirato.galberio.photoeditor.Logger;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Notes when the ads SDK has started. */
public class AdsInitListener implements OnInitializationCompleteListener {
    public final String tag;

    public AdsInitListener(Activity activity) {
        tag = activity.getClass().getSimpleName();
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Logger.logEvent(tag, "MobileAds", "Initialized");
    }
}
