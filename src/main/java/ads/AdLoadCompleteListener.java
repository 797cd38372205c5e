package ads;

import gi.j_2;

// Loads an interstitial ad when notified, unless one is cached or already loading.
public final class AdLoadCompleteListener implements d8.b_2 {

    // Arg: AdManager adManager;
    public final AdManager adManager;

    public AdLoadCompleteListener(AdManager adManager){
        this.adManager = adManager;
    }

    /**
     * loadAdError is not used; any notification triggers the expiry check and a possible load.
     */
    @Override
    public final void a(d8.a_2 loadAdError) {
        AdManager adManager = this.adManager;
        j_2.f("this$0", adManager);

        // Drop the cached ad once it is older than the cache duration (one hour).
        if (adManager.loadedAd != null && (adManager.loadedTime + adManager.cacheDurationMillis < System.currentTimeMillis()) ){
            System.currentTimeMillis();
            if (adManager.loadedAd != null){
                adManager.loadedAd = null;
            }
        }

        // If the loadingInProgress false, and loadedAd null, then Call the load ad function.
        if (! adManager.loadingInProgress && adManager.loadedAd == null){

            // Create a new ad request.
            y7.e_2.a_2 builder = new y7.e_2.a_2();
            y7.e_2 adRequest = new y7.e_2(builder);
            // Set before the request so another notification during loading starts no second load.
            // InterstitialLoadCallback clears it on success and on failure.
            adManager.loadingInProgress = true;

            // Callback that stores the loaded ad in the AdManager.
            InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(adManager);

            // Asynchronous: loadedAd stays null until the callback stores the ad.
            p8.b_2.b(adManager.context, "ca-app-pub-0000000000000000/0000000000", adRequest, interstitialLoadCallback);
        }
    }

}
