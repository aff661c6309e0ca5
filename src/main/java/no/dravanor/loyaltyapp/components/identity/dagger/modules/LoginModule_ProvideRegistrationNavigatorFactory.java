/*
 * Adapts LoginModule.provideRegistrationNavigator to the Dagger Factory interface. On each get it
 * takes an Activity and a Config from its providers and asks the module, which in turn asks the
 * Config's navigator factory. A null navigator is refused with a NullPointerException, and nothing
 * is cached.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator;

public final class LoginModule_ProvideRegistrationNavigatorFactory
    implements Factory<RegistrationNavigator> {
  private final LoginModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<Config> configProvider;

  public LoginModule_ProvideRegistrationNavigatorFactory(
      LoginModule module, Provider<Activity> activityProvider, Provider<Config> configProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public RegistrationNavigator get() {
    // Both providers are read on every get, so the navigator reflects the Activity and Config
    // current at that call.
    RegistrationNavigator provided =
        module.provideRegistrationNavigator(activityProvider.get(), configProvider.get());
    // A null from the Config's navigator factory surfaces here as a NullPointerException.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<RegistrationNavigator> create(
      LoginModule module, Provider<Activity> activityProvider, Provider<Config> configProvider) {
    return new LoginModule_ProvideRegistrationNavigatorFactory(
        module, activityProvider, configProvider);
  }
}
