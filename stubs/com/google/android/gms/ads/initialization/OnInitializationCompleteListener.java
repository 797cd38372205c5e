package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK's start-up callback. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
