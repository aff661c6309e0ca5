/*
 * Dagger factory that builds an AuthenticationNavigator by calling the module's
 * provideAuthenticationNavigator with a Config from the given provider. Nothing is cached: each
 * get asks the provider for a Config and calls the module again.
 */
package no.dravanor.loyaltyapp.components.articles.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.Config;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;

public final class ActivityModule_ProvideAuthenticationNavigatorFactory implements Factory<AuthenticationNavigator> {
  private final ActivityModule module;
  private final Provider<Config> configProvider;

  public ActivityModule_ProvideAuthenticationNavigatorFactory(ActivityModule module, Provider<Config> configProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public AuthenticationNavigator get() {
    final AuthenticationNavigator result = module.provideAuthenticationNavigator(configProvider.get());
    // A null result fails with NullPointerException, because the provides method is not marked
    // @Nullable.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AuthenticationNavigator> create(ActivityModule module, Provider<Config> configProvider) {
    return new ActivityModule_ProvideAuthenticationNavigatorFactory(module, configProvider);
  }
}
