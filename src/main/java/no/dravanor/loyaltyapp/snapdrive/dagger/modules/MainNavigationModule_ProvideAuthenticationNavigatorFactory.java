/*
 * Gives the drawer an AuthenticationNavigator. Each get() resolves the Activity and lets
 * MainNavigationModule wrap it in a LoginConfirmationDialogNavigator, a new one per call.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;

public final class MainNavigationModule_ProvideAuthenticationNavigatorFactory implements Factory<AuthenticationNavigator> {
  private final MainNavigationModule module;
  private final Provider<Activity> activityProvider;

  public MainNavigationModule_ProvideAuthenticationNavigatorFactory(MainNavigationModule module, Provider<Activity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public AuthenticationNavigator get() {
    // The activity is looked up at get() time, so the navigator is tied to whichever activity the
    // provider returns then, not one fixed at construction.
    AuthenticationNavigator provided = module.provideAuthenticationNavigator(activityProvider.get());
    // A null here throws rather than reaching the action executor that takes the navigator.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthenticationNavigator> create(MainNavigationModule module, Provider<Activity> activityProvider) {
    return new MainNavigationModule_ProvideAuthenticationNavigatorFactory(module, activityProvider);
  }
}
