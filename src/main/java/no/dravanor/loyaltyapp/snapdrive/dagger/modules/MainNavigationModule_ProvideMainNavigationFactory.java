/*
 * Assembles MainNavigation from its three parts, each taken from its own provider. get() resolves
 * the action list provider, the executor and the selector, in that order, and passes them to
 * MainNavigationModule.provideMainNavigation. A null result is rejected, and every call builds a
 * new MainNavigation.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigation;

public final class MainNavigationModule_ProvideMainNavigationFactory implements Factory<MainNavigation> {
  private final MainNavigationModule module;
  /**
   * The three providers are held unresolved, and a call to get() resolves each of them once.
   */
  private final Provider<MainNavigation.ActionListProvider> actionListProviderProvider;
  private final Provider<MainNavigation.ActionExecutor> actionExecutorProvider;
  private final Provider<MainNavigation.ActionSelector> actionSelectorProvider;

  public MainNavigationModule_ProvideMainNavigationFactory(MainNavigationModule module, Provider<MainNavigation.ActionListProvider> actionListProviderProvider, Provider<MainNavigation.ActionExecutor> actionExecutorProvider, Provider<MainNavigation.ActionSelector> actionSelectorProvider) {
    assert module != null;
    this.module = module;
    assert actionListProviderProvider != null;
    this.actionListProviderProvider = actionListProviderProvider;
    assert actionExecutorProvider != null;
    this.actionExecutorProvider = actionExecutorProvider;
    assert actionSelectorProvider != null;
    this.actionSelectorProvider = actionSelectorProvider;
  }

  @Override
  public MainNavigation get() {
    // Resolving the executor can in turn resolve the activity, the session provider and the
    // authentication navigator. The work done by get() therefore includes those upstream
    // providers.
    MainNavigation provided = module.provideMainNavigation(actionListProviderProvider.get(), actionExecutorProvider.get(), actionSelectorProvider.get());
    // A null from the module stops here instead of reaching the activity delegate.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainNavigation> create(MainNavigationModule module, Provider<MainNavigation.ActionListProvider> actionListProviderProvider, Provider<MainNavigation.ActionExecutor> actionExecutorProvider, Provider<MainNavigation.ActionSelector> actionSelectorProvider) {
    return new MainNavigationModule_ProvideMainNavigationFactory(module, actionListProviderProvider, actionExecutorProvider, actionSelectorProvider);
  }
}
