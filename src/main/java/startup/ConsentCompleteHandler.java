package startup;

import ads.ConsentManager;

/** Told when consent gathering has finished. */
public interface ConsentCompleteHandler extends ConsentManager.ConsentGatheringCompleteListener {
    void onConsentGatheringComplete();
}
