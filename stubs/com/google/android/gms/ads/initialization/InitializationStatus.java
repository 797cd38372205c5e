package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK's start-up status; the app reads nothing of it. */
public interface InitializationStatus {
}
