/*
 * Adapts ApplicationModule.provideShopsManager to Dagger's Provider interface for the component.
 * On each get() it fetches a NetworkController, a ShopsService and a ShopFilter, in that order,
 * from its providers and hands them to the module. Whether those dependencies are shared depends
 * on how the component creates the providers. create() is the static entry that builds the
 * factory.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.shops.location.ShopFilter;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsManager;
import no.dravanor.loyaltyapp.components.shops.location.api.ShopsService;

/**
 * Builds a new ShopsManager on every get() from the network controller, service and filter that
 * its providers give.
 */
public final class ApplicationModule_ProvideShopsManagerFactory implements Factory<ShopsManager> {

    private final ApplicationModule module;
    private final Provider<NetworkController> networkControllerProvider;
    /**
     * Supplies the ShopsService passed to the module as its api argument.
     */
    private final Provider<ShopsService> apiProvider;
    private final Provider<ShopFilter> shopFilterProvider;

    public ApplicationModule_ProvideShopsManagerFactory(ApplicationModule module,
                                                        Provider<NetworkController> networkControllerProvider,
                                                        Provider<ShopsService> apiProvider,
                                                        Provider<ShopFilter> shopFilterProvider) {
        // Checked only with Java assertions enabled; a null provider otherwise fails on the first
        // get().
        assert module != null;
        this.module = module;
        assert networkControllerProvider != null;
        this.networkControllerProvider = networkControllerProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert shopFilterProvider != null;
        this.shopFilterProvider = shopFilterProvider;
    }

    @Override
    public ShopsManager get() {
        ShopsManager provided = module.provideShopsManager(networkControllerProvider.get(), apiProvider.get(), shopFilterProvider.get());
        // Stops a null ShopsManager from reaching an injection site, reporting it as a
        // NullPointerException here.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Takes the same arguments as the constructor and only delegates to it.
     */
    public static Factory<ShopsManager> create(ApplicationModule module,
                                               Provider<NetworkController> networkControllerProvider,
                                               Provider<ShopsService> apiProvider,
                                               Provider<ShopFilter> shopFilterProvider) {
        return new ApplicationModule_ProvideShopsManagerFactory(module, networkControllerProvider, apiProvider, shopFilterProvider);
    }

}
