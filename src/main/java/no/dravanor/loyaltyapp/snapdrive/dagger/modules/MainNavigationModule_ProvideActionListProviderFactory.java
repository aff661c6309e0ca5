/*
 * Exposes the NavigationList as a MainNavigation.ActionListProvider. get() resolves the list and
 * passes it through MainNavigationModule.provideActionListProvider, which returns that same
 * object.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigation;
import no.dravanor.loyaltyapp.snapdrive.NavigationList;

public final class MainNavigationModule_ProvideActionListProviderFactory implements Factory<MainNavigation.ActionListProvider> {
  private final MainNavigationModule module;
  /**
   * This provider is read on every get(), because the factory holds the provider rather than the
   * list.
   */
  private final Provider<NavigationList> navigationListProvider;

  public MainNavigationModule_ProvideActionListProviderFactory(MainNavigationModule module, Provider<NavigationList> navigationListProvider) {
    assert module != null;
    this.module = module;
    assert navigationListProvider != null;
    this.navigationListProvider = navigationListProvider;
  }

  @Override
  public MainNavigation.ActionListProvider get() {
    // Because the module returns its argument, a null here can only come from the NavigationList
    // provider itself. The check below then throws instead of passing null on.
    MainNavigation.ActionListProvider provided = module.provideActionListProvider(navigationListProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainNavigation.ActionListProvider> create(MainNavigationModule module, Provider<NavigationList> navigationListProvider) {
    return new MainNavigationModule_ProvideActionListProviderFactory(module, navigationListProvider);
  }
}
