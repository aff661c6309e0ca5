/*
 * Supplies the PostAuthenticationOperation that IdentityModule derives from the app's
 * NavigationList. Each get() resolves the list through its provider, and a null result is refused.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.snapdrive.NavigationList;

public final class IdentityModule_ProvidePostAuthenticationOperationFactory implements Factory<PostAuthenticationOperation> {
  private final IdentityModule module;
  private final Provider<NavigationList> navigationListProvider;

  public IdentityModule_ProvidePostAuthenticationOperationFactory(IdentityModule module, Provider<NavigationList> navigationListProvider) {
    assert module != null;
    this.module = module;
    assert navigationListProvider != null;
    this.navigationListProvider = navigationListProvider;
  }

  @Override
  public PostAuthenticationOperation get() {
    // The NavigationList is fetched at call time, not in the constructor, so the factory can be
    // wired before the list exists. Whether each call sees the same list depends on the provider
    // passed in.
    PostAuthenticationOperation provided = module.providePostAuthenticationOperation(navigationListProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostAuthenticationOperation> create(IdentityModule module, Provider<NavigationList> navigationListProvider) {
    return new IdentityModule_ProvidePostAuthenticationOperationFactory(module, navigationListProvider);
  }
}
