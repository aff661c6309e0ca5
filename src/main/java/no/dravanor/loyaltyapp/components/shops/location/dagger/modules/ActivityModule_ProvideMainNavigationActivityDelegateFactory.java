/*
 * Supplies the MainNavigationActivityDelegate by calling
 * ActivityModule.provideMainNavigationActivityDelegate with a Config from the given provider on
 * every get; DaggerActivityComponent injects the result into the shop activity.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.shops.location.Config;

public final class ActivityModule_ProvideMainNavigationActivityDelegateFactory implements Factory<MainNavigationActivityDelegate> {

    private final ActivityModule module;
    /**
     * Queried on each get, so creating two delegates reads Config twice.
     */
    private final Provider<Config> configProvider;

    public ActivityModule_ProvideMainNavigationActivityDelegateFactory(ActivityModule module, Provider<Config> configProvider) {
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    /**
     * The Config is fetched before the module is called, so a failing Config provider throws
     * before the module runs. A null delegate from the module throws NullPointerException.
     */
    @Override
    public MainNavigationActivityDelegate get() {
        MainNavigationActivityDelegate provided = module.provideMainNavigationActivityDelegate(configProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MainNavigationActivityDelegate> create(ActivityModule module, Provider<Config> configProvider) {
        return new ActivityModule_ProvideMainNavigationActivityDelegateFactory(module, configProvider);
    }

}
