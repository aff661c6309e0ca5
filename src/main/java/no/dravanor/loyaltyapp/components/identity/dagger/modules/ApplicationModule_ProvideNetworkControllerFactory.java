/*
 * Turns an OkHttpClient into a NetworkController through the ApplicationModule. Each get() first
 * asks okHttpClientProvider for a client, then calls provideNetworkController with it. There is no
 * caching, and a null controller becomes a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.networking.NetworkController;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideNetworkControllerFactory implements Factory<NetworkController> {
  private final ApplicationModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideNetworkControllerFactory(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NetworkController get() {
    // Because the provider is asked inside get(), the client and its own dependencies are resolved
    // only when a controller is requested.
    NetworkController provided = module.provideNetworkController(okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetworkController> create(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideNetworkControllerFactory(module, okHttpClientProvider);
  }
}
