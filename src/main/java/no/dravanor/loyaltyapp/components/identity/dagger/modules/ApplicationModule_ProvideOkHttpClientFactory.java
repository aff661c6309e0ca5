/*
 * Builds an OkHttpClient from the ApplicationModule, fetching a Config from configProvider on
 * every get() and passing it to provideOkHttpClient. A null client is thrown as
 * NullPointerException, and no result is kept.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;
  private final Provider<Config> configProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every call fetches the Config and calls the module again, so repeated get() calls may yield
    // distinct clients unless the module reuses one.
    OkHttpClient provided = module.provideOkHttpClient(configProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(ApplicationModule module, Provider<Config> configProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, configProvider);
  }
}
