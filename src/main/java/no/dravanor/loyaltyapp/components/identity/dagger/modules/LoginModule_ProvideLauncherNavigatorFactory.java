/*
 * Builds a LauncherNavigator by taking an Activity from activityProvider and handing it to the
 * LoginModule on each get(). Both constructor arguments are asserted non-null, and a null
 * navigator becomes a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;

public final class LoginModule_ProvideLauncherNavigatorFactory implements Factory<LauncherNavigator> {
  private final LoginModule module;
  private final Provider<Activity> activityProvider;

  public LoginModule_ProvideLauncherNavigatorFactory(LoginModule module, Provider<Activity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public LauncherNavigator get() {
    // When fed ActivityModule_ProvideActivityFactory, as DaggerLoginComponent does, a null
    // activity throws there before provideLauncherNavigator runs.
    LauncherNavigator provided = module.provideLauncherNavigator(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LauncherNavigator> create(LoginModule module, Provider<Activity> activityProvider) {
    return new LoginModule_ProvideLauncherNavigatorFactory(module, activityProvider);
  }
}
