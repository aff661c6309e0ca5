/*
 * Supplies ShopsLocationAnalytics by calling ApplicationModule.provideAnalytics with a Config read
 * from the given provider on every get; nothing is cached here, so any reuse depends on how the
 * caller wraps this factory.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.ShopsLocationAnalytics;
import no.dravanor.loyaltyapp.components.shops.location.Config;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<ShopsLocationAnalytics> {

    private final ApplicationModule module;
    /**
     * Queried on each get, not at construction, so the Config is resolved only when analytics is
     * actually built.
     */
    private final Provider<Config> configProvider;

    public ApplicationModule_ProvideAnalyticsFactory(ApplicationModule module, Provider<Config> configProvider) {
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public ShopsLocationAnalytics get() {
        ShopsLocationAnalytics provided = module.provideAnalytics(configProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ShopsLocationAnalytics> create(ApplicationModule module, Provider<Config> configProvider) {
        return new ApplicationModule_ProvideAnalyticsFactory(module, configProvider);
    }

}
