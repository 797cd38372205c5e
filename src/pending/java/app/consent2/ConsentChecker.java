package app.consent2;

public final class ConsentChecker {
    public final ConsentStorage storage;
    public final ConsentConfig config;

    public final Object lock = new Object();
    public boolean loaded = false;

    public ConsentChecker(ConsentStorage storage, ConsentConfig config) {
        this.storage = storage;
        this.config = config;
    }

    /**
     * Returns false until loading has finished, since an unloaded state is read as status 0.
     */
    public final boolean hasConsent() {
        boolean done;
        // Only the loaded flag is read under the lock; the preferences read below runs after the
        // lock is released.
        synchronized (lock) {
            done = loaded;
        }

        // The stored status is only read once loading has finished; statuses 1 and 3 count as consent.
        int status = (!done) ? 0 : storage.preferences.getInt("consent_status", 0);
        return status == 1 || status == 3;
    }
}
