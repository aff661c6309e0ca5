/*
 * Wires the personal-details presenter. On each get it resolves seven providers and passes them,
 * in this order, to ProfileModule.providePersonalDetailsPresenter: the Form, serializer,
 * populator, update interactor, pre-show action, EventBus and analytics. When ProfileModule
 * supplies the serializer and populator, each of those needs its own Form, so one get can request
 * a Form several times. A null result from the module method raises a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormPopulator;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormSerializer;
import no.dravanor.loyaltyapp.components.identity.profile.PreShowAction;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePersonalDetailsPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.UpdatePersonalDetailsInteractor;

public final class ProfileModule_ProvidePersonalDetailsPresenterFactory implements Factory<ProfilePersonalDetailsPresenter> {
  private final ProfileModule module;

  private final Provider<Form> formProvider;

  /**
   * The serializer and the populator arrive through separate providers, even though with
   * ProfileModule bindings both derive from the Form's fields.
   */
  private final Provider<PersonalDetailsFormSerializer> serializerProvider;

  private final Provider<PersonalDetailsFormPopulator> populatorProvider;

  private final Provider<UpdatePersonalDetailsInteractor> updateInteractorProvider;

  /**
   * Resolved on every get, so the presenter receives the action variant chosen from Config's
   * interest list at that time.
   */
  private final Provider<PreShowAction> preShowActionProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<IdentityAnalytics> analyticsProvider;

  /**
   * Only stores references. Each one is checked for null when assertions are enabled, and no
   * provider is called until get.
   */
  public ProfileModule_ProvidePersonalDetailsPresenterFactory(ProfileModule module, Provider<Form> formProvider, Provider<PersonalDetailsFormSerializer> serializerProvider, Provider<PersonalDetailsFormPopulator> populatorProvider, Provider<UpdatePersonalDetailsInteractor> updateInteractorProvider, Provider<PreShowAction> preShowActionProvider, Provider<EventBus> eventBusProvider, Provider<IdentityAnalytics> analyticsProvider) {  
    assert module != null;
    this.module = module;
    assert formProvider != null;
    this.formProvider = formProvider;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
    assert populatorProvider != null;
    this.populatorProvider = populatorProvider;
    assert updateInteractorProvider != null;
    this.updateInteractorProvider = updateInteractorProvider;
    assert preShowActionProvider != null;
    this.preShowActionProvider = preShowActionProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ProfilePersonalDetailsPresenter get() {  
    // Each call builds a new presenter from newly resolved collaborators, so two presenters from
    // this factory share only what the providers themselves reuse.
    ProfilePersonalDetailsPresenter result = module.providePersonalDetailsPresenter(formProvider.get(), serializerProvider.get(), populatorProvider.get(), updateInteractorProvider.get(), preShowActionProvider.get(), eventBusProvider.get(), analyticsProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static counterpart of the constructor, typed as Factory.
   */
  public static Factory<ProfilePersonalDetailsPresenter> create(ProfileModule module, Provider<Form> formProvider, Provider<PersonalDetailsFormSerializer> serializerProvider, Provider<PersonalDetailsFormPopulator> populatorProvider, Provider<UpdatePersonalDetailsInteractor> updateInteractorProvider, Provider<PreShowAction> preShowActionProvider, Provider<EventBus> eventBusProvider, Provider<IdentityAnalytics> analyticsProvider) {  
    return new ProfileModule_ProvidePersonalDetailsPresenterFactory(module,  formProvider, serializerProvider, populatorProvider, updateInteractorProvider, preShowActionProvider, eventBusProvider, analyticsProvider);
  }
}
