/*
 * Fills the four injectable fields of a RegistrationPersonalDetailsFragment, after first handing
 * the members of its MvpProvidedFragment base to a supertype injector. Each field has its own
 * provider, and the static create method passes all five arguments to the constructor in the same
 * order. The constructor's null checks are Java assertions, so they only run when assertions are
 * enabled. injectMembers, by contrast, rejects a null fragment with a NullPointerException on
 * every call.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.FormEditorActionBinder;
import no.dravanor.loyaltyapp.components.identity.FormViewCreator;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.mvp.MvpProvidedFragment;

public final class RegistrationPersonalDetailsFragment_MembersInjector
		implements MembersInjector<RegistrationPersonalDetailsFragment> {
	/**
	 * Injects the base class's members, typed with the fragment's view and presenter interfaces.
	 */
	private final MembersInjector<MvpProvidedFragment<RegistrationPersonalDetailsView, RegistrationPersonalDetailsPresenter>> supertypeInjector;
	private final Provider<FormEditorActionBinder> formEditorActionBinderProvider;
	private final Provider<FormViewCreator> formViewCreatorProvider;
	private final Provider<MsisdnParser> msisdnParserProvider;
	private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;

	public RegistrationPersonalDetailsFragment_MembersInjector(
			MembersInjector<MvpProvidedFragment<RegistrationPersonalDetailsView, RegistrationPersonalDetailsPresenter>> supertypeInjector,
			Provider<FormEditorActionBinder> formEditorActionBinderProvider,
			Provider<FormViewCreator> formViewCreatorProvider,
			Provider<MsisdnParser> msisdnParserProvider,
			Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert formEditorActionBinderProvider != null;
		this.formEditorActionBinderProvider = formEditorActionBinderProvider;
		assert formViewCreatorProvider != null;
		this.formViewCreatorProvider = formViewCreatorProvider;
		assert msisdnParserProvider != null;
		this.msisdnParserProvider = msisdnParserProvider;
		assert errorMessageFactoryProvider != null;
		this.errorMessageFactoryProvider = errorMessageFactoryProvider;
	}

	@Override
	public void injectMembers(RegistrationPersonalDetailsFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The base members come first, then the four fields. Every call takes new values from the
		// providers, so injecting the same fragment again replaces the references it held.
		supertypeInjector.injectMembers(instance);
		// The fields are assigned directly, which works because the fragment declares them
		// package-private with @Inject.
		instance.formEditorActionBinder = formEditorActionBinderProvider.get();
		instance.formViewCreator = formViewCreatorProvider.get();
		instance.msisdnParser = msisdnParserProvider.get();
		instance.errorMessageFactory = errorMessageFactoryProvider.get();
	}

	public static MembersInjector<RegistrationPersonalDetailsFragment> create(
			MembersInjector<MvpProvidedFragment<RegistrationPersonalDetailsView, RegistrationPersonalDetailsPresenter>> supertypeInjector,
			Provider<FormEditorActionBinder> formEditorActionBinderProvider,
			Provider<FormViewCreator> formViewCreatorProvider,
			Provider<MsisdnParser> msisdnParserProvider,
			Provider<ErrorMessageFactory> errorMessageFactoryProvider) {
		// The argument order must match the constructor, because several parameters share the
		// Provider type and a swap would not always be caught by the compiler.
		return new RegistrationPersonalDetailsFragment_MembersInjector(
				supertypeInjector,
				formEditorActionBinderProvider,
				formViewCreatorProvider,
				msisdnParserProvider,
				errorMessageFactoryProvider);
	}
}
