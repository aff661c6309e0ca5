/*
 * Does for logout what the post-authentication factory does for login. Each get() resolves the
 * NavigationList, passes it to IdentityModule.providePostLogoutOperation, and returns the result
 * only when it is non-null.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.PostLogoutOperation;
import no.dravanor.loyaltyapp.snapdrive.NavigationList;

public final class IdentityModule_ProvidePostLogoutOperationFactory implements Factory<PostLogoutOperation> {
  private final IdentityModule module;
  private final Provider<NavigationList> navigationListProvider;

  public IdentityModule_ProvidePostLogoutOperationFactory(IdentityModule module, Provider<NavigationList> navigationListProvider) {
    assert module != null;
    this.module = module;
    assert navigationListProvider != null;
    this.navigationListProvider = navigationListProvider;
  }

  @Override
  public PostLogoutOperation get() {
    // Nothing is cached here. A second get() runs the module method again with a freshly resolved
    // list, so sharing one instance needs whatever wraps this factory to cache it.
    PostLogoutOperation provided = module.providePostLogoutOperation(navigationListProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostLogoutOperation> create(IdentityModule module, Provider<NavigationList> navigationListProvider) {
    return new IdentityModule_ProvidePostLogoutOperationFactory(module, navigationListProvider);
  }
}
