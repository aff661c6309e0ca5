/*
 * Adapts provideHttpClient to a Provider. Each get pulls the base client and the Config from their
 * providers and asks the module for a new authenticated client.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.points.Config;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  
  private final ApplicationModule module;
  
  private final Provider<OkHttpClient> okHttpClientProvider;
  
  private final Provider<Config> configProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null argument shows up later as
   * a NullPointerException in get.
   */
  public ApplicationModule_ProvideHttpClientFactory(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Config> configProvider) {  
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {    
    // Nothing is cached here, so each get builds a new OkHttpClient; in DaggerApplicationComponent
    // the only consumer is the scoped PointsService provider.
    OkHttpClient result = module.provideHttpClient(okHttpClientProvider.get(), configProvider.get());
    // A null from the module becomes an immediate NullPointerException, so the failure points at
    // this binding and not at a later user.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OkHttpClient> create(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Config> configProvider) {  
    return new ApplicationModule_ProvideHttpClientFactory(module, okHttpClientProvider, configProvider);
  }
}
