/*
 * Fills the injectable fields of a RegistrationInterestsFragment. The members declared on
 * AbsInterestsFragment are handled by the supertype injector, and then the error message factory
 * is taken from its provider and assigned directly. The static create method simply passes both
 * arguments to the constructor.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;

public final class RegistrationInterestsFragment_MembersInjector
		implements MembersInjector<RegistrationInterestsFragment> {
	private final MembersInjector<AbsInterestsFragment> supertypeInjector;
	private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;

	public RegistrationInterestsFragment_MembersInjector(
			MembersInjector<AbsInterestsFragment> supertypeInjector,
			Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert errorMessageFactoryProvider != null;
		this.errorMessageFactoryProvider = errorMessageFactoryProvider;
	}

	@Override
	public void injectMembers(RegistrationInterestsFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The supertype members are injected first, so inherited fields are set before the
		// fragment's own. Each call asks the provider again, so the provider's scope decides
		// whether the factory instance is shared.
		supertypeInjector.injectMembers(instance);
		instance.errorMessageFactory = errorMessageFactoryProvider.get();
	}

	public static MembersInjector<RegistrationInterestsFragment> create(
			MembersInjector<AbsInterestsFragment> supertypeInjector,
			Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
		return new RegistrationInterestsFragment_MembersInjector(
				supertypeInjector, errorMessageFactoryProvider);
	}
}
