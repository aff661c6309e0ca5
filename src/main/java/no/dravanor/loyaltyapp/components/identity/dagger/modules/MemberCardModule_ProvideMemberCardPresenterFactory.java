/*
 * Adapts MemberCardModule.provideMemberCardPresenter to the Dagger Factory interface. It stores
 * the module and providers for the Authenticator and for analytics. Each get draws both, passes
 * them to the module and rejects a null result with a NullPointerException. Since the module
 * builds a new presenter each time, every get returns a separate presenter.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.member_card.MemberCardPresenter;

public final class MemberCardModule_ProvideMemberCardPresenterFactory
        implements Factory<MemberCardPresenter> {
  /**
   * Sharing the module's package lets this class call its package-private method.
   */
  private final MemberCardModule module;
  private final Provider<Authenticator> authenticatorProvider;
  private final Provider<IdentityAnalytics> analyticsProvider;

  public MemberCardModule_ProvideMemberCardPresenterFactory(
      MemberCardModule module,
      Provider<Authenticator> authenticatorProvider,
      Provider<IdentityAnalytics> analyticsProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails on the first
    // get.
    assert module != null;
    this.module = module;
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MemberCardPresenter get() {
    // Authenticator first, then analytics, matching the module method's parameter order.
    MemberCardPresenter provided =
        module.provideMemberCardPresenter(authenticatorProvider.get(), analyticsProvider.get());
    // Refuses a null presenter at once rather than passing it on.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor, with the same three arguments.
   */
  public static Factory<MemberCardPresenter> create(
      MemberCardModule module,
      Provider<Authenticator> authenticatorProvider,
      Provider<IdentityAnalytics> analyticsProvider) {
    return new MemberCardModule_ProvideMemberCardPresenterFactory(
        module, authenticatorProvider, analyticsProvider);
  }
}
