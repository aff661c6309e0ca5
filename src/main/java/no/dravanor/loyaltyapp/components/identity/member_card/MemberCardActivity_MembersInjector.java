/*
 * Fills MemberCardActivity's injected field for Dagger. injectMembers runs the supertype injector
 * first and then assigns navigationDelegate from its provider, so the base class members are set
 * before this class's own field. create is a static factory for the same constructor.
 */
package no.dravanor.loyaltyapp.components.identity.member_card;

import com.hannesdorfmann.mosby.mvp.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;

public final class MemberCardActivity_MembersInjector implements MembersInjector<MemberCardActivity> {
  private final MembersInjector<MvpActivity<MemberCardView, MemberCardPresenter>> supertypeInjector;
  private final Provider<MainNavigationActivityDelegate> navigationDelegateProvider;

  public MemberCardActivity_MembersInjector(
      MembersInjector<MvpActivity<MemberCardView, MemberCardPresenter>> supertypeInjector,
      Provider<MainNavigationActivityDelegate> navigationDelegateProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert navigationDelegateProvider != null;
    this.navigationDelegateProvider = navigationDelegateProvider;
  }

  @Override
  public void injectMembers(MemberCardActivity instance) {
    // A null instance fails at once with NullPointerException, before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.navigationDelegate = navigationDelegateProvider.get();
  }

  public static MembersInjector<MemberCardActivity> create(
      MembersInjector<MvpActivity<MemberCardView, MemberCardPresenter>> supertypeInjector,
      Provider<MainNavigationActivityDelegate> navigationDelegateProvider) {
    return new MemberCardActivity_MembersInjector(supertypeInjector, navigationDelegateProvider);
  }
}
