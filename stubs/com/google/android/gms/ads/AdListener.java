package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's (older) ad listener: the callbacks an app overrides. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
