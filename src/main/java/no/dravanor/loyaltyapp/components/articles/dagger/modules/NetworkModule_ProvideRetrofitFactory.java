/*
 * Dagger factory that assembles a Retrofit by passing a Config, an OkHttpClient and a Gson, each
 * taken from its own provider, to the module's provideRetrofit. ApiModule_ProvideApiFactory takes
 * a Provider<Retrofit> to build the Api.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.Config;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<Config> configProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * All four arguments are required, but the asserts check this only when assertions are enabled.
   */
  public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<Config> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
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
  public Retrofit get() {
    // The three providers are asked in argument order (Config, then client, then Gson) on every
    // call. If any of them throws, provideRetrofit is never reached.
    final Retrofit result = module.provideRetrofit(configProvider.get(), clientProvider.get(), gsonProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<Config> configProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, configProvider, clientProvider, gsonProvider);
  }
}
