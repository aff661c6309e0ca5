/*
 * Supplies the drawer's ActionSelector. Each get() resolves the current Activity and has
 * MainNavigationModule build a selector from that activity's runtime class.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigation;

public final class MainNavigationModule_ProvideActionSelectorFactory implements Factory<MainNavigation.ActionSelector> {
  private final MainNavigationModule module;
  private final Provider<Activity> activityProvider;

  public MainNavigationModule_ProvideActionSelectorFactory(MainNavigationModule module, Provider<Activity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainNavigation.ActionSelector get() {
    // The module passes only activity.getClass() on, so two activities of the same class yield
    // selectors built from the same input.
    MainNavigation.ActionSelector provided = module.provideActionSelector(activityProvider.get());
    if (provided == null) {
      // Null results are rejected here before they reach MainNavigation.
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainNavigation.ActionSelector> create(MainNavigationModule module, Provider<Activity> activityProvider) {
    return new MainNavigationModule_ProvideActionSelectorFactory(module, activityProvider);
  }
}
