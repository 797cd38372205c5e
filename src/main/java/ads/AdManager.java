/*
 * Holds the state shared by the interstitial ad flow: the cached ad, when it was loaded, and
 * whether a load is running. AdLoadCompleteListener reads these fields to decide whether to start
 * a load, and InterstitialLoadCallback and AdLoadCallbackAdapter write them back.
 * initializeMobileAds registers that listener with the p2_2 singleton before running its setup, so
 * the listener's callback can start the first load.
 */
package ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.jk_2;
import com.google.android.gms.internal.ads.o20;
import com.google.android.gms.internal.ads.qt;
import com.google.android.gms.internal.ads.sl_2;
import com.google.android.gms.internal.ads.w20;

import f8.n2_2;
import f8.o2_2;
import f8.p2_2;
import f8.r_2;

import x5.x_2;

// Loads and caches interstitial ads.
public final class AdManager {

    @SuppressLint("StaticFieldLeak")
    public static volatile AdManager instance;

    public final String logTag;

    // Timings.
    public final long cacheDurationMillis;
    /**
     * Set by InterstitialLoadCallback on success; an ad loaded at t=1,000 ms counts as stale once
     * the clock passes 3,601,000 ms.
     */
    public long loadedTime;

    // Context used to initialise the ads SDK and to load ads.
    public final Context context;

    // Ad architecture
    public boolean loadingInProgress;
    public p8.b_2 loadedAd;

    // Constructor.
    public AdManager(Context applicationContext){

        this.cacheDurationMillis = 3600000L; // one hour in milliseconds.

        this.context = applicationContext;
        this.logTag = "AdManager";
    }

    // AdManagerCallback Interface.
    public interface AdManagerCallback {
        void onError(int errorCode, String message);

        void onComplete();
    }

    public final void initializeMobileAds(){

        // Initiate new listener instance for callback.
        AdLoadCompleteListener listener = new AdLoadCompleteListener(this);

        // Initialise the mobile ads SDK.
        p2_2 mobileAds = p2_2.c();
        // Under the lock on mobileAds.a: if c is already set, the listener is only queued in b; if
        // d is set, it is called at once with the result of b(); otherwise c is set and the
        // listener queued, and only that path goes on to the setup below.
        synchronized (mobileAds.a) {
            if (mobileAds.c) {
                mobileAds.b.add(listener);
                return;
            }
            if (mobileAds.d) {
                listener.a(mobileAds.b());
                return;
            }
            mobileAds.c = true;
            mobileAds.b.add(listener);
        }
        if (this.context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        synchronized (mobileAds.e) {
            try {
                mobileAds.a(this.context);

                mobileAds.f.U0(new o2_2(mobileAds));
                mobileAds.f.w2(new qt());

                mobileAds.g.getClass();
                mobileAds.g.getClass();
            } catch (RemoteException e) {
                w20.h("MobileAdsSettingManager initialization failed", e);
            }

            jk_2.a(this.context);
            // The first two branches hand the rest of the setup to an executor; only the last one
            // runs it on the calling thread.
            if (((Boolean) sl_2.a.g()).booleanValue() && ((Boolean) r_2.d.c.a(jk_2.w9)).booleanValue()) {
                w20.b("Initializing on bg thread");
                o20.a.execute(new x_2(mobileAds, this.context));
            } else if (((Boolean) sl_2.b.g()).booleanValue() && ((Boolean) r_2.d.c.a(jk_2.w9)).booleanValue()) {
                o20.b.execute(new n2_2(mobileAds, this.context));
            } else {
                w20.b("Initializing on calling thread");
                mobileAds.e(this.context);
            }

        }
    }

}
