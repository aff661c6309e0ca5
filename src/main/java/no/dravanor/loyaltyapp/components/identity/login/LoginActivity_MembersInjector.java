/*
 * Fills the injected fields of a LoginActivity: it first lets the injector for the MvpActivity
 * base fill inherited members, then sets the registration navigator, the launcher navigator and
 * the error message factory from their providers. The providers are fixed at construction, and
 * each injectMembers call asks them again for values.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import com.hannesdorfmann.mosby.mvp.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<MvpActivity<LoginView, LoginPresenter>> supertypeInjector;
  private final Provider<RegistrationNavigator> registrationNavigatorProvider;
  private final Provider<LauncherNavigator> launcherNavigatorProvider;
  private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<MvpActivity<LoginView, LoginPresenter>> supertypeInjector,
      Provider<RegistrationNavigator> registrationNavigatorProvider,
      Provider<LauncherNavigator> launcherNavigatorProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert registrationNavigatorProvider != null;
    this.registrationNavigatorProvider = registrationNavigatorProvider;
    assert launcherNavigatorProvider != null;
    this.launcherNavigatorProvider = launcherNavigatorProvider;
    assert errorMessageFactoryProvider != null;
    this.errorMessageFactoryProvider = errorMessageFactoryProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fails fast on null instead of letting the field writes below throw.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before the subclass fields, in this fixed order.
    supertypeInjector.injectMembers(instance);
    // These direct writes need the fields visible to this package; making them private would break
    // this class.
    instance.registrationNavigator = registrationNavigatorProvider.get();
    instance.launcherNavigator = launcherNavigatorProvider.get();
    instance.errorMessageFactory = errorMessageFactoryProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<MvpActivity<LoginView, LoginPresenter>> supertypeInjector,
      Provider<RegistrationNavigator> registrationNavigatorProvider,
      Provider<LauncherNavigator> launcherNavigatorProvider,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
    // Same as calling the constructor, with the four arguments kept in the order given.
    return new LoginActivity_MembersInjector(
        supertypeInjector, registrationNavigatorProvider, launcherNavigatorProvider,
        errorMessageFactoryProvider);
  }
}
