/*
 * Factory that produces the authenticated OkHttpClient: get() pulls a Config and an
 * AuthInterceptor from their providers and calls NetworkModule.provideOkHttpClient, which copies
 * the config's client and adds the interceptor. Each get() therefore yields a newly built client.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<Config> configProvider;
  private final Provider<AuthInterceptor> authInterceptorProvider;

  /**
   * The asserts guard against null arguments only when the JVM runs with assertions enabled.
   */
  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<Config> configProvider, Provider<AuthInterceptor> authInterceptorProvider) {  
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert authInterceptorProvider != null;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {  
    final OkHttpClient result = module.provideOkHttpClient(configProvider.get(), authInterceptorProvider.get());
    // A null client from the module becomes a NullPointerException instead of being returned.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<Config> configProvider, Provider<AuthInterceptor> authInterceptorProvider) {  
    return new NetworkModule_ProvideOkHttpClientFactory(module, configProvider, authInterceptorProvider);
  }
}
