/*
 * Creates an InterestsPresenter on demand by reading Config, the UpdateInterestsInteractor and the
 * EventBus from providers and calling ProfileModule.provideInterestsPresenter. That method takes
 * the interest list from the Config. A null result is rejected with a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.InterestsPresenter;

public final class ProfileModule_ProvideInterestsPresenterFactory implements Factory<InterestsPresenter> {
  private final ProfileModule module;

  private final Provider<Config> configProvider;

  /**
   * When ProfileModule supplies this binding, each resolution yields a new
   * UpdateInterestsInteractorImpl.
   */
  private final Provider<UpdateInterestsInteractor> updateInteractorProvider;

  private final Provider<EventBus> eventBusProvider;

  public ProfileModule_ProvideInterestsPresenterFactory(ProfileModule module, Provider<Config> configProvider, Provider<UpdateInterestsInteractor> updateInteractorProvider, Provider<EventBus> eventBusProvider) {  
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert updateInteractorProvider != null;
    this.updateInteractorProvider = updateInteractorProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public InterestsPresenter get() {  
    // Config is resolved on every call, so the presenter gets the interest list as Config reports
    // it at that moment.
    InterestsPresenter result = module.provideInterestsPresenter(configProvider.get(), updateInteractorProvider.get(), eventBusProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<InterestsPresenter> create(ProfileModule module, Provider<Config> configProvider, Provider<UpdateInterestsInteractor> updateInteractorProvider, Provider<EventBus> eventBusProvider) {  
    return new ProfileModule_ProvideInterestsPresenterFactory(module,  configProvider, updateInteractorProvider, eventBusProvider);
  }
}
