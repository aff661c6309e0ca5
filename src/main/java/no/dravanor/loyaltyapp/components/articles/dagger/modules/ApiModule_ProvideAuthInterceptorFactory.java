/*
 * Dagger factory that asks the module's provideAuthInterceptor for an AuthInterceptor built from
 * the current Config, once per get call. The module decides which implementation comes back.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.articles.api.AuthInterceptor;

public final class ApiModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final ApiModule module;
  private final Provider<Config> configProvider;

  public ApiModule_ProvideAuthInterceptorFactory(ApiModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public AuthInterceptor get() {
    // configProvider.get() runs before the module is called, so a failing Config provider makes
    // this call fail too.
    final AuthInterceptor result = module.provideAuthInterceptor(configProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AuthInterceptor> create(ApiModule module, Provider<Config> configProvider) {
    return new ApiModule_ProvideAuthInterceptorFactory(module, configProvider);
  }
}
