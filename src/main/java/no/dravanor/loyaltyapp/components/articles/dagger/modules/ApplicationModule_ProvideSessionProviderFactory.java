/*
 * Dagger factory that obtains a SessionProvider from the module's provideSessionProvider, passing
 * in a Config from its provider.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

public final class ApplicationModule_ProvideSessionProviderFactory implements Factory<SessionProvider> {
  private final ApplicationModule module;
  private final Provider<Config> configProvider;

  public ApplicationModule_ProvideSessionProviderFactory(ApplicationModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public SessionProvider get() {
    // The Config is resolved first and the module is called second. A null SessionProvider fails
    // here with NullPointerException rather than later in the code that uses it.
    final SessionProvider result = module.provideSessionProvider(configProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<SessionProvider> create(ApplicationModule module, Provider<Config> configProvider) {
    return new ApplicationModule_ProvideSessionProviderFactory(module, configProvider);
  }
}
