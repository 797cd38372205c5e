package ads;

import androidx.datastore.preferences.protobuf.m_2;

import callbacks.AdResultCallback;

import gi.j_2;

// Clears the cached ad and reports failures to the AdManagerCallback.
public final class AdLoadCallbackAdapter extends m_2 {

    // Arg: AdManager adManager, AdManagerCallback callback
    public final AdManager adManager;
    public final AdManager.AdManagerCallback callback;

    /**
     * The AdResultCallback is stored as an AdManagerCallback, which receives reported errors.
     */
    public AdLoadCallbackAdapter(AdManager adManager, AdResultCallback callback){
        this.adManager = adManager;
        this.callback = callback;
    }

    /**
     * Drops the cached ad so the same one is not used again.
     */
    @Override
    public final void j() {
        AdManager adManager = this.adManager;
        String logTag = adManager.logTag;

        // Clear the cached ad so that a new one can be loaded.
        if (adManager.loadedAd != null) {
            adManager.loadedAd = null;
        }
    }

    /**
     * Does the same as j and also reports the error to the callback.
     */
    @Override
    public final void l(y7.a_2 adError) {
        AdManager adManager = this.adManager;
        String logTag = adManager.logTag;

        // Clear the cached ad so that a new one can be loaded.
        if (adManager.loadedAd != null) {
            adManager.loadedAd = null;
        }

        // Pass the error code and message to the callback.
        String message = adError.b;
        j_2.e("getMessage(...)", message);
        // Forwards the error's code and message unchanged.
        this.callback.onError(adError.a, message);
    }

    @Override
    public final void n() {
        // Changes no state.
        String logTag = this.adManager.logTag;
    }

}
