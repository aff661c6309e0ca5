/*
 * Supplies a LocationChecker by calling ActivityModule.provideLocationChecker with a Config taken
 * from the given provider on every get; DaggerActivityComponent injects the result into the shop
 * activity.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.location.Config;
import no.dravanor.loyaltyapp.components.shops.location.LocationChecker;

public final class ActivityModule_ProvideLocationCheckerFactory implements Factory<LocationChecker> {

    private final ActivityModule module;
    /**
     * Read at each get and not at construction, so every new checker gets whatever Config the
     * provider returns at that moment.
     */
    private final Provider<Config> configProvider;

    public ActivityModule_ProvideLocationCheckerFactory(ActivityModule module, Provider<Config> configProvider) {
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    /**
     * Throws NullPointerException if the module returns null; the Config provider that
     * DaggerActivityComponent passes in already rejects a null Config.
     */
    @Override
    public LocationChecker get() {
        LocationChecker provided = module.provideLocationChecker(configProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<LocationChecker> create(ActivityModule module, Provider<Config> configProvider) {
        return new ActivityModule_ProvideLocationCheckerFactory(module, configProvider);
    }

}
