/*
 * Provider that obtains the session provider from Authenticator.getInstance through the module,
 * passing it a Context fetched from the given context provider on each get call.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;

public final class ApplicationModule_ProvideSessionProviderFactory implements Factory<SessionProvider> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSessionProviderFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionProvider get() {
    // The context provider runs before the module method, so if it throws, no session provider
    // lookup happens; a null result is turned into a NullPointerException.
    SessionProvider provided = module.provideSessionProvider(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SessionProvider> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSessionProviderFactory(module, contextProvider);
  }
}
