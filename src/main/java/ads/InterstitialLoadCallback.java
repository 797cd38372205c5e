/*
 * Receives the result of the interstitial load started by AdLoadCompleteListener and writes it
 * into the AdManager's shared fields.
 */
package ads;

import gi.j_2;

// Load callback that stores the loaded interstitial ad in the AdManager.
public final class InterstitialLoadCallback extends p8.c_2 {

    // Arg: AdManager adManager;
    public final AdManager adManager;

    public InterstitialLoadCallback(AdManager adManager){
        this.adManager = adManager;
    }

    @Override
    public final void k(y7.j_2 adError) {

        AdManager adManager = this.adManager;
        String logTag = adManager.logTag;
        adError.toString();

        // Both outcomes clear loadingInProgress, which lets the next listener call start a new
        // load.
        adManager.loadedAd = null;
        adManager.loadingInProgress = false;
    }

    @Override
    public final void m(Object interstitialAd) {
        p8.b_2 loadedAd = (p8.b_2)interstitialAd;
        j_2.f("ad", loadedAd);

        AdManager adManager = this.adManager;
        String logTag = adManager.logTag;
        // loadedTime starts the one-hour window after which the cached ad is dropped.
        adManager.loadedTime = System.currentTimeMillis();
        adManager.loadedAd = loadedAd;
        adManager.loadingInProgress = false;
    }
}
