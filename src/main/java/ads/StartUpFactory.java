package ads;

import android.app.Activity;

import com.brirato.evvania.ActivityStartUp;

import kb.d_2;

import startup.ConsentCompleteHandler;

// Holds the start-up activity and the listener to notify once consent has been gathered.
public final class StartUpFactory implements d_2 {

    /**
     * The start-up activity and its consent listener, both fixed at construction.
     */
    public final Activity activity;
    public final ConsentManager.ConsentGatheringCompleteListener consentListener;

    /**
     * The handler is stored as the listener interface type.
     */
    public StartUpFactory(ActivityStartUp activity, ConsentCompleteHandler consentListener){
        this.activity = activity;
        this.consentListener = consentListener;
    }

    // The consent information is up to date: show the form where one is required, then report completion.
    @Override
    public final void a() {
        app.consent2.v_2.loadAndShowConsentFormIfRequired(activity, new ConsentGatheringListener(consentListener));
    }
}
