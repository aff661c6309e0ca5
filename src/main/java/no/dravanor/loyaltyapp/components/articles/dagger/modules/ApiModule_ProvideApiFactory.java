/*
 * Dagger factory that builds the article Api by passing a Retrofit from its provider to the
 * module's provideApi, anew on each get.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.api.Api;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiFactory implements Factory<Api> {
  private final ApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    // The asserts check for null arguments only when assertions are enabled. Otherwise a null
    // module or provider reaches get and throws there.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    final Api result = module.provideApi(retrofitProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Api> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiFactory(module, retrofitProvider);
  }
}
