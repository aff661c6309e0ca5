/*
 * Provider that asks the module, on every get call, for the factory that creates each activity's
 * navigation delegate.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;

public final class ApplicationModule_ProvideMainNavigationActivityDelegateFactoryFactory implements Factory<MainNavigationActivityDelegateFactory> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMainNavigationActivityDelegateFactoryFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainNavigationActivityDelegateFactory get() {
    // The returned lambda does no work until it is called with an activity, so the App cast and
    // component building happen at that later call, not here.
    MainNavigationActivityDelegateFactory provided = module.provideMainNavigationActivityDelegateFactory();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainNavigationActivityDelegateFactory> create(ApplicationModule module) {
    return new ApplicationModule_ProvideMainNavigationActivityDelegateFactoryFactory(module);
  }
}
