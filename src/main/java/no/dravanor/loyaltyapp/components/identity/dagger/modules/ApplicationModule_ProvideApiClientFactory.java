/*
 * Builds the API Client from an ApplicationModule, pulling a Config from the injected provider
 * first on each get(). A null Client from the module becomes a NullPointerException, and nothing
 * is cached here.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.api.Client;

public final class ApplicationModule_ProvideApiClientFactory implements Factory<Client> {
  private final ApplicationModule module;
  private final Provider<Config> configProvider;

  public ApplicationModule_ProvideApiClientFactory(ApplicationModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public Client get() {
    // configProvider.get() runs before provideApiClient, so a failure while getting the Config
    // surfaces before the module method is reached.
    Client provided = module.provideApiClient(configProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(ApplicationModule module, Provider<Config> configProvider) {
    return new ApplicationModule_ProvideApiClientFactory(module, configProvider);
  }
}
