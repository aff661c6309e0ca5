/*
 * Injects ProfileInterestsFragment. Fields inherited from AbsInterestsFragment go through the
 * supertype injector first, then errorMessageFactory is set from its provider, fetched again on
 * each injection. create forwards its arguments to the constructor.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.registration.AbsInterestsFragment;

public final class ProfileInterestsFragment_MembersInjector
    implements MembersInjector<ProfileInterestsFragment> {
  private final MembersInjector<AbsInterestsFragment> supertypeInjector;
  private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;

  public ProfileInterestsFragment_MembersInjector(
      MembersInjector<AbsInterestsFragment> supertypeInjector,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
    // Checked only when Java assertions are enabled; without them a null provider is stored and
    // only fails once injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert errorMessageFactoryProvider != null;
    this.errorMessageFactoryProvider = errorMessageFactoryProvider;
  }

  @Override
  public void injectMembers(ProfileInterestsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This is a direct field write, so errorMessageFactory must not become private.
    instance.errorMessageFactory = errorMessageFactoryProvider.get();
  }

  public static MembersInjector<ProfileInterestsFragment> create(
      MembersInjector<AbsInterestsFragment> supertypeInjector,
      Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
    return new ProfileInterestsFragment_MembersInjector(supertypeInjector,
        errorMessageFactoryProvider);
  }
}
