/*
 * Assembles a RegistrationPersonalDetailsPresenter on each request. It collects six dependencies
 * from their providers: Form, serializer, registration interactor, post-registration action, event
 * bus and analytics. They are passed in that order to
 * RegistrationModule.providePersonalDetailsPresenter. Several of these providers have dependencies
 * of their own in the module, such as the serializer built from the Form's fields and the action
 * chosen from Config interests. A single get() can therefore fan out into many further provider
 * calls. No instance is kept between calls.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import dagger.internal.Factory;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormSerializer;
import no.dravanor.loyaltyapp.components.identity.registration.PostRegistrationAction;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPersonalDetailsPresenter;

/**
 * One field holds the module, and each of the other six holds the provider for one parameter of
 * the module method, declared in the same order as that parameter list.
 */
public final class RegistrationModule_ProvidePersonalDetailsPresenterFactory implements Factory<RegistrationPersonalDetailsPresenter> {
  private final RegistrationModule module;
  private final Provider<Form> formProvider;
  private final Provider<PersonalDetailsFormSerializer> serializerProvider;
  private final Provider<RegistrationInteractor> interactorProvider;
  private final Provider<PostRegistrationAction> postRegistrationActionProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<IdentityAnalytics> analyticsProvider;

  /**
   * Each argument is checked with assert, which has effect only when assertions are enabled. The
   * order of the checks matches the field order and has no other significance.
   */
  public RegistrationModule_ProvidePersonalDetailsPresenterFactory(RegistrationModule module, Provider<Form> formProvider, Provider<PersonalDetailsFormSerializer> serializerProvider, Provider<RegistrationInteractor> interactorProvider, Provider<PostRegistrationAction> postRegistrationActionProvider, Provider<EventBus> eventBusProvider, Provider<IdentityAnalytics> analyticsProvider) {  
    assert module != null;
    this.module = module;
    assert formProvider != null;
    this.formProvider = formProvider;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert postRegistrationActionProvider != null;
    this.postRegistrationActionProvider = postRegistrationActionProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override 
  public RegistrationPersonalDetailsPresenter get() {  
    // Providers are called left to right. For example, the serializer provider may itself ask for
    // a Form again, so Form lookups can happen twice in one get(). Whether both presenter and
    // serializer see the same Form object depends on what Config.getRegistrationForm returns.
    RegistrationPersonalDetailsPresenter provided = module.providePersonalDetailsPresenter(formProvider.get(), serializerProvider.get(), interactorProvider.get(), postRegistrationActionProvider.get(), eventBusProvider.get(), analyticsProvider.get());
    // A null from the module is turned into a NullPointerException so injection sites never see
    // null for this non-nullable binding.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry for wiring; it takes the same seven arguments as the constructor and in the same
   * order.
   */
  public static Factory<RegistrationPersonalDetailsPresenter> create(RegistrationModule module, Provider<Form> formProvider, Provider<PersonalDetailsFormSerializer> serializerProvider, Provider<RegistrationInteractor> interactorProvider, Provider<PostRegistrationAction> postRegistrationActionProvider, Provider<EventBus> eventBusProvider, Provider<IdentityAnalytics> analyticsProvider) {  
    return new RegistrationModule_ProvidePersonalDetailsPresenterFactory(module, formProvider, serializerProvider, interactorProvider, postRegistrationActionProvider, eventBusProvider, analyticsProvider);
  }

}
