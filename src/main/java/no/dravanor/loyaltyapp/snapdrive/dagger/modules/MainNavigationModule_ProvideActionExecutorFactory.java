/*
 * Builds the drawer's MainNavigation.ActionExecutor. It resolves the Activity, the SessionProvider
 * and an AuthenticationNavigator from their providers and hands all three to
 * MainNavigationModule.provideActionExecutor. Each get() resolves all three again and calls the
 * module once, and a null result becomes a NullPointerException.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigation;
import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigator;
import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

public final class MainNavigationModule_ProvideActionExecutorFactory implements Factory<MainNavigation.ActionExecutor> {
  private final MainNavigationModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<SessionProvider> sessionProviderProvider;
  /**
   * Which AuthenticationNavigator arrives here is decided by the provider passed in, not by this
   * class.
   */
  private final Provider<AuthenticationNavigator> authenticationNavigatorProvider;

  /**
   * The providers are only stored here, and nothing is resolved until get().
   */
  public MainNavigationModule_ProvideActionExecutorFactory(MainNavigationModule module, Provider<Activity> activityProvider, Provider<SessionProvider> sessionProviderProvider, Provider<AuthenticationNavigator> authenticationNavigatorProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert sessionProviderProvider != null;
    this.sessionProviderProvider = sessionProviderProvider;
    assert authenticationNavigatorProvider != null;
    this.authenticationNavigatorProvider = authenticationNavigatorProvider;
  }

  @Override
  public MainNavigation.ActionExecutor get() {
    // Arguments resolve left to right: the activity, then the session provider, then the
    // navigator. Each provider runs once per get().
    MainNavigation.ActionExecutor provided = module.provideActionExecutor(activityProvider.get(), sessionProviderProvider.get(), authenticationNavigatorProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor, with the same argument order.
   */
  public static Factory<MainNavigation.ActionExecutor> create(MainNavigationModule module, Provider<Activity> activityProvider, Provider<SessionProvider> sessionProviderProvider, Provider<AuthenticationNavigator> authenticationNavigatorProvider) {
    return new MainNavigationModule_ProvideActionExecutorFactory(module, activityProvider, sessionProviderProvider, authenticationNavigatorProvider);
  }
}
