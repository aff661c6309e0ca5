/*
 * Fills the injectable fields of RegistrationActivity. injectMembers first lets the superclass
 * injector handle inherited members. It then assigns profileFragmentManager and msisdnParser from
 * their providers, each read with get at injection time. create is a static factory that does the
 * same as the constructor.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import com.hannesdorfmann.mosby.mvp.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragmentManager;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final MembersInjector<MvpActivity<RegistrationView, RegistrationPresenter>> supertypeInjector;
  private final Provider<ProfileFragmentManager> profileFragmentManagerProvider;
  private final Provider<MsisdnParser> msisdnParserProvider;

  public RegistrationActivity_MembersInjector(MembersInjector<MvpActivity<RegistrationView, RegistrationPresenter>> supertypeInjector, Provider<ProfileFragmentManager> profileFragmentManagerProvider, Provider<MsisdnParser> msisdnParserProvider) {  
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert profileFragmentManagerProvider != null;
    this.profileFragmentManagerProvider = profileFragmentManagerProvider;
    assert msisdnParserProvider != null;
    this.msisdnParserProvider = msisdnParserProvider;
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {  
    // A null activity is rejected with NullPointerException before any injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so inherited members are set before this class's own
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.profileFragmentManager = profileFragmentManagerProvider.get();
    instance.msisdnParser = msisdnParserProvider.get();
  }

  public static MembersInjector<RegistrationActivity> create(MembersInjector<MvpActivity<RegistrationView, RegistrationPresenter>> supertypeInjector, Provider<ProfileFragmentManager> profileFragmentManagerProvider, Provider<MsisdnParser> msisdnParserProvider) {  
      return new RegistrationActivity_MembersInjector(supertypeInjector, profileFragmentManagerProvider, msisdnParserProvider);
  }
}
