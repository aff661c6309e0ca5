/*
 * Produces the MainNavigationActivityDelegate that joins an AppCompatActivity with its
 * MainNavigation. get() resolves the activity first and the navigation second. It hands both to
 * MainNavigationModule.provideMainNavigationActivityDelegate and returns the result only if it is
 * non-null.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigation;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;

public final class MainNavigationModule_ProvideMainNavigationActivityDelegateFactory implements Factory<MainNavigationActivityDelegate> {
  private final MainNavigationModule module;
  /**
   * This provider is typed as AppCompatActivity, unlike the Activity providers of the other
   * navigation factories, so it draws on a separate binding.
   */
  private final Provider<AppCompatActivity> activityProvider;
  private final Provider<MainNavigation> mainNavigationProvider;

  public MainNavigationModule_ProvideMainNavigationActivityDelegateFactory(MainNavigationModule module, Provider<AppCompatActivity> activityProvider, Provider<MainNavigation> mainNavigationProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert mainNavigationProvider != null;
    this.mainNavigationProvider = mainNavigationProvider;
  }

  @Override
  public MainNavigationActivityDelegate get() {
    // Resolving MainNavigation can in turn run the list, executor and selector factories, so one
    // get() here may run several module methods.
    MainNavigationActivityDelegate provided = module.provideMainNavigationActivityDelegate(activityProvider.get(), mainNavigationProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as the constructor, with identical argument order.
   */
  public static Factory<MainNavigationActivityDelegate> create(MainNavigationModule module, Provider<AppCompatActivity> activityProvider, Provider<MainNavigation> mainNavigationProvider) {
    return new MainNavigationModule_ProvideMainNavigationActivityDelegateFactory(module, activityProvider, mainNavigationProvider);
  }
}
