package p8;

/** Stand-in for Google Mobile Ads' interstitial load callback (not served here): failed, loaded. */
public abstract class c_2 {
    public abstract void k(y7.j_2 loadAdError);

    public abstract void m(Object interstitialAd);
}
