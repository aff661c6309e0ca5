/*
 * Supplies an Authenticator by passing a Context from the context provider to the module's
 * provideAuthenticator on every get(). Both constructor arguments are asserted non-null, and a
 * null result is thrown as NullPointerException.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Authenticator;

public final class ApplicationModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAuthenticatorFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Authenticator get() {
    // The Context is fetched anew for each call, so this factory holds no Context between calls.
    Authenticator provided = module.provideAuthenticator(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Authenticator> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAuthenticatorFactory(module, contextProvider);
  }
}
