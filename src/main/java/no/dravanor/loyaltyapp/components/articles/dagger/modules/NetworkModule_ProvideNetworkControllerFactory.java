/*
 * Dagger factory that builds a NetworkController by handing a Context from its provider to the
 * module's provideNetworkController. Each get fetches the Context and calls the module anew, so
 * any reuse is up to the component.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class NetworkModule_ProvideNetworkControllerFactory implements Factory<NetworkController> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkControllerFactory(NetworkModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkController get() {
    // The Context provider is called before the module. A null from the module then fails with
    // NullPointerException.
    final NetworkController result = module.provideNetworkController(contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<NetworkController> create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkControllerFactory(module, contextProvider);
  }
}
