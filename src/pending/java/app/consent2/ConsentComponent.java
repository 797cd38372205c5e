/*
 * Wires the consent dependencies from an Application. Each provider is built from the providers it
 * needs, so the constructor order matters. The checker provider comes last because it depends on
 * the preferences provider, the manager factory and the store provider.
 */
package app.consent2;

import android.app.Application;

public final class ConsentComponent extends ConsentComponentBase {

    public final bl.e_2 contextModule;

    public final Provider2 consentStoreProvider;


    public final Provider2 prefsProvider;
    public final Provider2 threadFactoryProvider;

    public final Provider2 workerProvider;
    public final ConsentHelperProvider consentHelper;
    public final Provider2 consentCheckerProvider;
    public final ConsentComponent self = this;

    public ConsentComponent(Application application) {
        // A null application fails here, before any provider is built from it.
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        } else {
            contextModule = new bl.e_2(application);
            prefsProvider = SingletonProvider.of(new IndexedProvider(contextModule, 0));
            threadFactoryProvider = SingletonProvider.of(androidx.appcompat.widget.p_2.Q);
            // The adapter gets self, which is already set when the constructor runs; its provide
            // builds its value from the component only when the store provider asks for it.
            DelegatingAdapter adapter = new DelegatingAdapter(self);
            androidx.appcompat.widget.p_2 staticProvider = ed.b_2.O;
            consentStoreProvider = SingletonProvider.of(new s6.c_2(adapter, staticProvider));

            ConsentSettingsFactory settingsFactory = new ConsentSettingsFactory(contextModule);
            ConsentStateProvider stateProvider = new ConsentStateProvider(contextModule, settingsFactory, prefsProvider);
            // The worker provider is built before the loader and manager factories because both
            // receive it.
            workerProvider = SingletonProvider.of(new IndexedProvider(staticProvider, 1));
            consentHelper = new ConsentHelperProvider(contextModule, prefsProvider);
            ConsentLoaderFactory loaderFactory = new ConsentLoaderFactory(workerProvider, consentHelper, prefsProvider);
            ConsentManagerFactory managerFactory = new ConsentManagerFactory(contextModule, threadFactoryProvider, prefsProvider,
                    consentStoreProvider, stateProvider, loaderFactory, workerProvider);
            consentCheckerProvider = SingletonProvider.of(new p6.c_2(prefsProvider, managerFactory, consentStoreProvider));
        }
    }

    @Override
    public final ConsentChecker getConsentChecker() {
        // The cast depends on the checker provider yielding a ConsentChecker; getConsentStore
        // below depends on its provider in the same way.
        return (ConsentChecker) consentCheckerProvider.provide();
    }


    @Override
    public final ConsentStore getConsentStore() {
        return (ConsentStore) consentStoreProvider.provide();
    }
}
