/*
 * Supplies a NetworkController by calling ApplicationModule.provideNetworkController with a
 * Context from the given provider on every get; this factory caches nothing itself.
 */
package no.dravanor.loyaltyapp.components.shops.location.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class ApplicationModule_ProvideNetworkControllerFactory implements Factory<NetworkController> {

    private final ApplicationModule module;
    /**
     * Queried at each get, not at construction, so the Context is resolved only when a controller
     * is built.
     */
    private final Provider<Context> contextProvider;

    public ApplicationModule_ProvideNetworkControllerFactory(ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * The Context is fetched before the module runs; a null controller from the module throws
     * NullPointerException.
     */
    @Override
    public NetworkController get() {
        NetworkController provided = module.provideNetworkController(contextProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<NetworkController> create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideNetworkControllerFactory(module, contextProvider);
    }

}
