package ads;

import gi.j_2;

import kb.b_2;
import kb.f_2;

import startup.ConsentCompleteHandler;

// Forwards the end of consent gathering to the ConsentGatheringCompleteListener.
public final class ConsentGatheringListener implements b_2 {

    //Arg: ConsentGatheringCompleteListener consentListener;
    public final ConsentManager.ConsentGatheringCompleteListener consentListener;

    public ConsentGatheringListener(ConsentManager.ConsentGatheringCompleteListener consentListener) {
        this.consentListener = consentListener;
    }

    // Called when consent gathering has finished.
    @Override
    public final void a(f_2 formError) {
        // formError is not inspected, so completion is reported whether or not gathering failed.
        // The cast that follows requires the listener to be a ConsentCompleteHandler.
        ConsentManager.ConsentGatheringCompleteListener consentListener = this.consentListener;
        j_2.f("$onConsentGatheringCompleteListener", consentListener);
        ((ConsentCompleteHandler)consentListener).onConsentGatheringComplete();
    }
}
