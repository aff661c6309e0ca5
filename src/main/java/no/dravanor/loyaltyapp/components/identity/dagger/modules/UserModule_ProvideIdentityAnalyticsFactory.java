/*
 * Supplies IdentityAnalytics by passing the Config from its provider to
 * UserModule.provideIdentityAnalytics; each get() repeats that call.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Config;

public final class UserModule_ProvideIdentityAnalyticsFactory implements Factory<IdentityAnalytics> {
  private final UserModule module;
  private final Provider<Config> configProvider;

  public UserModule_ProvideIdentityAnalyticsFactory(UserModule module, Provider<Config> configProvider) {
    // These asserts fire only with assertions enabled; without them a null argument is stored as
    // is.
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public IdentityAnalytics get() {
    // A null analytics object from the module is refused with NullPointerException, so every
    // caller of get() receives an instance.
    IdentityAnalytics provided = module.provideIdentityAnalytics(configProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IdentityAnalytics> create(UserModule module, Provider<Config> configProvider) {
    return new UserModule_ProvideIdentityAnalyticsFactory(module, configProvider);
  }
}
