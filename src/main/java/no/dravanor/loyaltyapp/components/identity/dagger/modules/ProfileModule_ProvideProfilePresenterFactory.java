/*
 * Hands out ProfilePresenter objects. Each get resolves the get-profile interactor, the logout
 * interactor, the EventBus and IdentityAnalytics, and gives them to
 * ProfileModule.provideProfilePresenter. The two interactor providers in turn build their objects
 * from the executor, authenticator and post-logout operation, so one get can cascade through
 * several module methods.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.profile.GetProfileInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.LogoutInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePresenter;

public final class ProfileModule_ProvideProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  /**
   * Source of the interactor that loads the profile; with ProfileModule's binding it is a new
   * GetProfileInteractorImpl per request.
   */
  private final Provider<GetProfileInteractor> profileInteractorProvider;

  /**
   * Source of the logout interactor, built from the Authenticator and the PostLogoutOperation.
   */
  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<IdentityAnalytics> analyticsProvider;

  public ProfileModule_ProvideProfilePresenterFactory(ProfileModule module, Provider<GetProfileInteractor> profileInteractorProvider, Provider<LogoutInteractor> logoutInteractorProvider, Provider<EventBus> eventBusProvider, Provider<IdentityAnalytics> analyticsProvider) {  
    assert module != null;
    this.module = module;
    assert profileInteractorProvider != null;
    this.profileInteractorProvider = profileInteractorProvider;
    assert logoutInteractorProvider != null;
    this.logoutInteractorProvider = logoutInteractorProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ProfilePresenter get() {  
    // Arguments resolve left to right, so the get-profile interactor is built before the logout
    // interactor. A provider that throws stops the call before the presenter is made.
    ProfilePresenter result = module.provideProfilePresenter(profileInteractorProvider.get(), logoutInteractorProvider.get(), eventBusProvider.get(), analyticsProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ProfilePresenter> create(ProfileModule module, Provider<GetProfileInteractor> profileInteractorProvider, Provider<LogoutInteractor> logoutInteractorProvider, Provider<EventBus> eventBusProvider, Provider<IdentityAnalytics> analyticsProvider) {  
    return new ProfileModule_ProvideProfilePresenterFactory(module,  profileInteractorProvider, logoutInteractorProvider, eventBusProvider, analyticsProvider);
  }
}
