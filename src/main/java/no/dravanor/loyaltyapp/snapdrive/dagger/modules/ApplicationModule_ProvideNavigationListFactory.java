/*
 * Provider that builds a new NavigationList on every get call from the session provider it is
 * given.
 */
package no.dravanor.loyaltyapp.snapdrive.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.core.SessionProvider;
import no.dravanor.loyaltyapp.snapdrive.NavigationList;

public final class ApplicationModule_ProvideNavigationListFactory implements Factory<NavigationList> {
  private final ApplicationModule module;
  private final Provider<SessionProvider> sessionProviderProvider;

  public ApplicationModule_ProvideNavigationListFactory(ApplicationModule module, Provider<SessionProvider> sessionProviderProvider) {
    assert module != null;
    this.module = module;
    assert sessionProviderProvider != null;
    this.sessionProviderProvider = sessionProviderProvider;
  }

  @Override
  public NavigationList get() {
    // The session is looked up inside the NavigationList constructor, so each get takes its
    // starting scope from the sign-in state at that moment; two calls can yield lists with
    // different scopes, and setScope on one leaves the other unchanged.
    NavigationList provided = module.provideNavigationList(sessionProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NavigationList> create(ApplicationModule module, Provider<SessionProvider> sessionProviderProvider) {
    return new ApplicationModule_ProvideNavigationListFactory(module, sessionProviderProvider);
  }
}
