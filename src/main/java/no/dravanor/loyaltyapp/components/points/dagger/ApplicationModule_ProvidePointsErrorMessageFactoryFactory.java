/*
 * Adapts providePointsErrorMessageFactory to a Provider. get resolves the Context and the inner
 * ErrorMessageFactory, then lets the module wrap the inner one. No value is cached, so each get
 * returns a new wrapper around whatever the inner provider hands back.
 */
package no.dravanor.loyaltyapp.components.points.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.networking2.error.ErrorMessageFactory;

public final class ApplicationModule_ProvidePointsErrorMessageFactoryFactory implements Factory<ErrorMessageFactory> {
  
  private final ApplicationModule module;
  
  private final Provider<Context> contextProvider;
  
  /**
   * Supplies the factory that gets wrapped. In DaggerApplicationComponent this is the unscoped
   * NetworkingErrorMessageFactory binding, so each get also creates a new inner factory.
   */
  private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;

  public ApplicationModule_ProvidePointsErrorMessageFactoryFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<ErrorMessageFactory> errorMessageFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert errorMessageFactoryProvider != null;
    this.errorMessageFactoryProvider = errorMessageFactoryProvider;
  }

  @Override
  public ErrorMessageFactory get() {    
    ErrorMessageFactory result = module.providePointsErrorMessageFactory(contextProvider.get(), errorMessageFactoryProvider.get());
    // A null result fails here with a NullPointerException rather than reaching code that shows
    // error messages.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ErrorMessageFactory> create(ApplicationModule module, Provider<Context> contextProvider, Provider<ErrorMessageFactory> errorMessageFactoryProvider) {  
    return new ApplicationModule_ProvidePointsErrorMessageFactoryFactory(module, contextProvider, errorMessageFactoryProvider);
  }
}
