/*
 * Adapts providePointsService to a Provider. On each get it fetches the Config, OkHttpClient and
 * Gson and asks the module for a Retrofit-backed PointsService.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.points.Config;
import no.dravanor.loyaltyapp.components.points.api.PointsService;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvidePointsServiceFactory implements Factory<PointsService> {
  
  private final ApplicationModule module;
  
  private final Provider<Config> configProvider;
  
  /**
   * DaggerApplicationComponent passes the authenticated client from provideHttpClientProvider
   * here, not the bare Config client, which is why service requests carry the AuthInterceptor
   * headers.
   */
  private final Provider<OkHttpClient> clientProvider;
  
  private final Provider<Gson> gsonProvider;

  public ApplicationModule_ProvidePointsServiceFactory(ApplicationModule module, Provider<Config> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PointsService get() {    
    // Each call builds a new Retrofit instance and service proxy; DaggerApplicationComponent wraps
    // this factory in a ScopedProvider so the service is built once per component.
    PointsService result = module.providePointsService(configProvider.get(), clientProvider.get(), gsonProvider.get());
    // A null service fails immediately instead of surfacing at the first API call.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PointsService> create(ApplicationModule module, Provider<Config> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {  
    return new ApplicationModule_ProvidePointsServiceFactory(module, configProvider, clientProvider, gsonProvider);
  }
}
