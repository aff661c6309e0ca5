/*
 * Adapts PointsModule.provideNavigationActivityDelegate to Dagger's Factory interface, so the
 * component can produce the delegate on demand.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;

/**
 * Each get() takes the factory from the provider and asks the module for a delegate. Nothing
 * is cached between calls.
 */
public final class PointsModule_ProvideNavigationActivityDelegateFactory implements Factory<MainNavigationActivityDelegate> {
  private final PointsModule module;
  private final Provider<MainNavigationActivityDelegateFactory> factoryProvider;

  public PointsModule_ProvideNavigationActivityDelegateFactory(PointsModule module, Provider<MainNavigationActivityDelegateFactory> factoryProvider) {  
    // Java assert checks run only when assertions are enabled; with them off, a null module or
    // provider shows up later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MainNavigationActivityDelegate get() {  
    MainNavigationActivityDelegate provided = module.provideNavigationActivityDelegate(factoryProvider.get());
    // The module method is not marked nullable, so a null result is rejected here instead of
    // reaching the injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor that returns the instance typed as the Factory interface.
   */
  public static Factory<MainNavigationActivityDelegate> create(PointsModule module, Provider<MainNavigationActivityDelegateFactory> factoryProvider) {  
    return new PointsModule_ProvideNavigationActivityDelegateFactory(module, factoryProvider);
  }
}
