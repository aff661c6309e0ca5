/*
 * Lets Dagger obtain a ShopCollectionPresenter by forwarding to
 * ActivityModule.provideShopCollectionPresenter. Each get() asks the ShopsManager provider and
 * then the analytics provider for a value, passes both to the module, and throws rather than hand
 * out a null. create() builds the factory from the module and the two providers.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.ShopsLocationAnalytics;
import no.dravanor.loyaltyapp.components.shops.location.ShopCollectionPresenter;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsManager;

public final class ActivityModule_ProvideShopCollectionPresenterFactory implements Factory<ShopCollectionPresenter> {

    private final ActivityModule module;
    /**
     * Supplies the ShopsManager passed to the module as its dataManager argument.
     */
    private final Provider<ShopsManager> dataManagerProvider;
    private final Provider<ShopsLocationAnalytics> analyticsProvider;

    public ActivityModule_ProvideShopCollectionPresenterFactory(ActivityModule module,
                                                                Provider<ShopsManager> dataManagerProvider,
                                                                Provider<ShopsLocationAnalytics> analyticsProvider) {
        // Enforced only when assertions are enabled; otherwise nulls are stored and surface as
        // NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ShopCollectionPresenter get() {
        ShopCollectionPresenter provided = module.provideShopCollectionPresenter(dataManagerProvider.get(), analyticsProvider.get());
        // A null return becomes a NullPointerException here, so injected fields never hold null
        // from this factory.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ShopCollectionPresenter> create(ActivityModule module,
                                                          Provider<ShopsManager> dataManagerProvider,
                                                          Provider<ShopsLocationAnalytics> analyticsProvider) {
        return new ActivityModule_ProvideShopCollectionPresenterFactory(module, dataManagerProvider, analyticsProvider);
    }

}
