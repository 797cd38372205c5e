/*
 * Builds a new ConsentState on every provide call, asking the application, settings and storage
 * providers in turn, so their current values are used each time.
 */
package app.consent2;

import android.app.Application;

public final class ConsentStateProvider implements ProviderFactory {

    public final Provider2 applicationProvider;
    public final Provider2 settingsProvider;
    public final Provider2 storageProvider;

    public ConsentStateProvider(bl.e_2 application, ConsentSettingsFactory settings, Provider2 storage) {
        this.applicationProvider = application;
        this.settingsProvider = settings;
        this.storageProvider = storage;
    }

    @Override
    public final ConsentState provide() {
        Application application = (Application) applicationProvider.provide();
        // The field is typed as Provider2 but is always a ConsentSettingsFactory, because the
        // constructor accepts only that type.
        ConsentSettings settings = ((ConsentSettingsFactory) settingsProvider).provide();
        ConsentStorage storage = (ConsentStorage) storageProvider.provide();
        return new ConsentState(application, settings, storage);
    }
}
