package ads;

import com.brirato.evvania.ActivityStartUp;

import gi.j_2;

import app.consent2.d1_2;
import app.consent2.v_2;

// The ConsentManager singleton object class.
public final class ConsentManager {

    // Consent information obtained for the activity.
    public final d1_2 consentInformation;

    /**
     * Declares no methods; callers cast to ConsentCompleteHandler to signal completion.
     */
    public interface ConsentGatheringCompleteListener {
    };

    // The ConsentLock class.
    public static final class ConsentLock {};

    /**
     * Consent information is fetched once here and kept for the life of the instance.
     */
    public ConsentManager(ActivityStartUp activity){
        // Obtain the consent information for the activity.
        d1_2 consentInformation = v_2.a(activity).b();
        j_2.e("getConsentInformation(...)", consentInformation);
        this.consentInformation = consentInformation;
    }

    // ConsentLock instance and Instance of ConsentManager.
    public static final ConsentLock lock = new ConsentLock();
    /**
     * volatile so an instance assigned on one thread is seen by other threads.
     */
    public static volatile ConsentManager instance;
}
