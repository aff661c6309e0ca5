/*
 * Adapts MainNavigationModule.provideMainNavigationActivityDelegate to the Dagger Factory
 * interface. It stores the module, an AppCompatActivity provider and a Config provider. Each get
 * fetches one of each and passes them to the module, which asks the Config's delegate factory. A
 * null delegate is rejected with a NullPointerException, and no delegate is cached between calls.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.identity.Config;

public final class MainNavigationModule_ProvideMainNavigationActivityDelegateFactory
        implements Factory<MainNavigationActivityDelegate> {
  /**
   * Lives in the module's package, which lets it call the module's package-private method.
   */
  private final MainNavigationModule module;
  private final Provider<AppCompatActivity> activityProvider;
  private final Provider<Config> configProvider;

  public MainNavigationModule_ProvideMainNavigationActivityDelegateFactory(
      MainNavigationModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<Config> configProvider) {
    // These asserts are active only when assertions are enabled; otherwise null providers slip
    // through until get.
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public MainNavigationActivityDelegate get() {
    // Reads both providers on every get, so each call may yield a new delegate for the current
    // activity.
    MainNavigationActivityDelegate provided =
        module.provideMainNavigationActivityDelegate(activityProvider.get(), configProvider.get());
    // A null from the Config's delegate factory becomes an immediate NullPointerException here.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor, taking the same three arguments.
   */
  public static Factory<MainNavigationActivityDelegate> create(
      MainNavigationModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<Config> configProvider) {
    return new MainNavigationModule_ProvideMainNavigationActivityDelegateFactory(
        module, activityProvider, configProvider);
  }
}
