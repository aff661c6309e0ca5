/*
 * Hands out the AuthenticationNavigatorFactory that IdentityModule builds. Each get() calls the
 * module method anew and rejects a null result. create is a static entry point that does the same
 * as the constructor.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import no.dravanor.loyaltyapp.components.identity.core.AuthenticationNavigatorFactory;

public final class IdentityModule_ProvideAuthenticationNavigatorFactoryFactory implements Factory<AuthenticationNavigatorFactory> {
  private final IdentityModule module;

  public IdentityModule_ProvideAuthenticationNavigatorFactoryFactory(IdentityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthenticationNavigatorFactory get() {
    AuthenticationNavigatorFactory provided = module.provideAuthenticationNavigatorFactory();
    // A null from the module becomes an immediate exception here, instead of reaching whatever
    // asked for the navigator factory.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthenticationNavigatorFactory> create(IdentityModule module) {
    return new IdentityModule_ProvideAuthenticationNavigatorFactoryFactory(module);
  }
}
