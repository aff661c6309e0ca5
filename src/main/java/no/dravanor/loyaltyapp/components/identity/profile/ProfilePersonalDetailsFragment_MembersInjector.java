/*
 * Fills the @Inject fields of ProfilePersonalDetailsFragment from three providers, after running
 * the injector of its MvpProvidedFragment base type. Each injection asks every provider for a
 * value again, so whether instances are shared depends on how the providers are scoped. The static
 * create method is a plain factory over the constructor. Fields are written directly, which works
 * because they are package-private in the fragment and this class is in the same package.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.common.ui.ErrorMessageFactory;
import no.dravanor.loyaltyapp.components.identity.FormEditorActionBinder;
import no.dravanor.loyaltyapp.components.identity.FormViewCreator;
import no.dravanor.loyaltyapp.components.identity.mvp.MvpProvidedFragment;

public final class ProfilePersonalDetailsFragment_MembersInjector implements MembersInjector<ProfilePersonalDetailsFragment> {
    private final MembersInjector<MvpProvidedFragment<ProfilePersonalDetailsView, ProfilePersonalDetailsPresenter>> supertypeInjector;
    private final Provider<FormEditorActionBinder> formEditorActionBinderProvider;
    private final Provider<FormViewCreator> formViewCreatorProvider;
    private final Provider<ErrorMessageFactory> errorMessageFactoryProvider;

    public ProfilePersonalDetailsFragment_MembersInjector(
            MembersInjector<MvpProvidedFragment<ProfilePersonalDetailsView, ProfilePersonalDetailsPresenter>> supertypeInjector,
            Provider<FormEditorActionBinder> formEditorActionBinderProvider,
            Provider<FormViewCreator> formViewCreatorProvider,
            Provider<ErrorMessageFactory> errorMessageFactoryProvider) {  
        // These asserts only run when assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert formEditorActionBinderProvider != null;
        this.formEditorActionBinderProvider = formEditorActionBinderProvider;
        assert formViewCreatorProvider != null;
        this.formViewCreatorProvider = formViewCreatorProvider;
        assert errorMessageFactoryProvider != null;
        this.errorMessageFactoryProvider = errorMessageFactoryProvider;
    }

    @Override
    public void injectMembers(ProfilePersonalDetailsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected first, so the supertype's fields are set before this
        // class's own.
        supertypeInjector.injectMembers(instance);
        // Direct field writes require these fields to stay non-private and this class to stay in
        // the fragment's package.
        instance.formEditorActionBinder = formEditorActionBinderProvider.get();
        instance.formViewCreator = formViewCreatorProvider.get();
        instance.errorMessageFactory = errorMessageFactoryProvider.get();
    }

    public static MembersInjector<ProfilePersonalDetailsFragment> create(
            MembersInjector<MvpProvidedFragment<ProfilePersonalDetailsView, ProfilePersonalDetailsPresenter>> supertypeInjector,
            Provider<FormEditorActionBinder> formEditorActionBinderProvider,
            Provider<FormViewCreator> formViewCreatorProvider,
            Provider<ErrorMessageFactory> errorMessageFactoryProvider) {  
        return new ProfilePersonalDetailsFragment_MembersInjector(supertypeInjector, formEditorActionBinderProvider, formViewCreatorProvider, errorMessageFactoryProvider);
    }
}
