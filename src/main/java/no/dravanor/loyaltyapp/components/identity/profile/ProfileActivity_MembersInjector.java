/*
 * Fills ProfileActivity's injected fields from Dagger providers. injectMembers first lets the
 * superclass injector handle the inherited fields. It then sets the navigation delegate, the
 * fragment manager and the error message factory, calling each provider's get again on every
 * injection. The create factory forwards its arguments to the constructor.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import com.hannesdorfmann.mosby.mvp.viewstate.MvpViewStateActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegate;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  /**
   * Injector for the Mosby superclass part of the activity.
   */
  private final MembersInjector<MvpViewStateActivity<ProfileView, ProfilePresenter>>
      supertypeInjector;
  private final Provider<MainNavigationActivityDelegate> navigationDelegateProvider;
  private final Provider<ProfileFragmentManager> profileFragmentManagerProvider;
  private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;

  public ProfileActivity_MembersInjector(
      MembersInjector<MvpViewStateActivity<ProfileView, ProfilePresenter>> supertypeInjector,
      Provider<MainNavigationActivityDelegate> navigationDelegateProvider,
      Provider<ProfileFragmentManager> profileFragmentManagerProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
    // These asserts run only when Java assertions are enabled; without them a null argument is
    // stored and fails later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert navigationDelegateProvider != null;
    this.navigationDelegateProvider = navigationDelegateProvider;
    assert profileFragmentManagerProvider != null;
    this.profileFragmentManagerProvider = profileFragmentManagerProvider;
    assert errorMessageFactoryProvider != null;
    this.errorMessageFactoryProvider = errorMessageFactoryProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the three fields declared in ProfileActivity.
    supertypeInjector.injectMembers(instance);
    // The fields are assigned directly, so they must stay non-private for this injector to reach
    // them.
    instance.navigationDelegate = navigationDelegateProvider.get();
    instance.profileFragmentManager = profileFragmentManagerProvider.get();
    instance.errorMessageFactory = errorMessageFactoryProvider.get();
  }

  public static MembersInjector<ProfileActivity> create(
      MembersInjector<MvpViewStateActivity<ProfileView, ProfilePresenter>> supertypeInjector,
      Provider<MainNavigationActivityDelegate> navigationDelegateProvider,
      Provider<ProfileFragmentManager> profileFragmentManagerProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
    return new ProfileActivity_MembersInjector(supertypeInjector, navigationDelegateProvider,
        profileFragmentManagerProvider, errorMessageFactoryProvider);
  }
}
