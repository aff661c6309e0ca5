/*
 * Lets Dagger obtain a RouteNavigator by forwarding to ActivityModule.provideRouteNavigator. It
 * fetches an IntentBuilder from its provider on each get() and rejects a null result.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.location.IntentBuilder;
import no.dravanor.loyaltyapp.components.shops.location.RouteNavigator;

public final class ActivityModule_ProvideRouteNavigatorFactory implements Factory<RouteNavigator> {

    private final ActivityModule module;
    private final Provider<IntentBuilder> intentBuilderProvider;

    public ActivityModule_ProvideRouteNavigatorFactory(ActivityModule module,
                                                       Provider<IntentBuilder> intentBuilderProvider) {
        // Active only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert intentBuilderProvider != null;
        this.intentBuilderProvider = intentBuilderProvider;
    }

    @Override
    public RouteNavigator get() {
        // The IntentBuilder provider is queried on every get(), so each navigator receives
        // whatever that provider returns at that moment.
        RouteNavigator provided = module.provideRouteNavigator(intentBuilderProvider.get());
        // Fails fast with NullPointerException if the module returns null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<RouteNavigator> create(ActivityModule module,
                                                 Provider<IntentBuilder> intentBuilderProvider) {
        return new ActivityModule_ProvideRouteNavigatorFactory(module, intentBuilderProvider);
    }

}
