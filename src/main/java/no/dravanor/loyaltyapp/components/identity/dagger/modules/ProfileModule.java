/*
 * Builds the objects behind the profile screens from shared services, and the graph chains them
 * together. The profile presenter receives the get-profile and logout interactors made here. The
 * personal-details presenter, its serializer and its populator all start from the Form held in
 * Config. The interests presenter and the pre-show action both read Config's interest list. The
 * three network interactors take the same inputs: a NetworkTaskExecutor, an Authenticator and the
 * EventBus.
 */
package no.dravanor.loyaltyapp.components.identity.dagger.modules;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.Config;
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormPopulator;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormSerializer;
import no.dravanor.loyaltyapp.components.identity.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.profile.GetProfileInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.GetProfileInteractorImpl;
import no.dravanor.loyaltyapp.components.identity.profile.LogoutInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.LogoutInteractorImpl;
import no.dravanor.loyaltyapp.components.identity.profile.PreShowAction;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragmentManager;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileInterestsPresenterImpl;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePersonalDetailsPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePersonalDetailsPresenterImpl;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePersonalDetailsView;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePresenterImpl;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractorImpl;
import no.dravanor.loyaltyapp.components.identity.profile.UpdatePersonalDetailsInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.UpdatePersonalDetailsInteractorImpl;
import no.dravanor.loyaltyapp.components.identity.registration.InterestsPresenter;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

/**
 * Neither the module nor its methods carry a scope annotation, so every request for one of these
 * types calls the matching method again and gets a new object.
 */
@Module
public class ProfileModule {

    /**
     * The two interactors come from provideGetProfileInteractor and provideLogoutInteractor below,
     * so this presenter can both load the profile and log out.
     */
    @Provides
    public ProfilePresenter provideProfilePresenter(GetProfileInteractor profileInteractor, LogoutInteractor logoutInteractor, EventBus eventBus, IdentityAnalytics analytics) {
        return new ProfilePresenterImpl(profileInteractor, logoutInteractor,eventBus, analytics);
    }

    @Provides
    public GetProfileInteractor provideGetProfileInteractor(NetworkTaskExecutor networkTaskExecutor, Authenticator authenticator, EventBus eventBus) {
        return new GetProfileInteractorImpl(networkTaskExecutor, authenticator, eventBus);
    }

    /**
     * The Form here is the one provideForm returns. The serializer and populator are built from
     * that form's field list. preShowAction is whichever variant providePreShowAction picked.
     */
    @Provides
    public ProfilePersonalDetailsPresenter providePersonalDetailsPresenter(Form form, PersonalDetailsFormSerializer formSerializer, PersonalDetailsFormPopulator formPopulator,
                                                                           UpdatePersonalDetailsInteractor updatePersonalDetailsInteractor, PreShowAction preShowAction,
                                                                           EventBus eventBus, IdentityAnalytics analytics) {
        return new ProfilePersonalDetailsPresenterImpl(form, formSerializer, formPopulator, updatePersonalDetailsInteractor, preShowAction, eventBus, analytics);
    }

    // Hides the interests button when no interests are configured.
    @Provides
    public PreShowAction providePreShowAction(Config config) {
        // The choice is fixed when the action is provided, not when it runs. An empty interest
        // list yields an action that calls hideInterestsButton on the view. Any other list yields
        // an action that leaves the view unchanged.
        return config.getInterests().isEmpty()
                ? new PreShowAction() {
            @Override
            public void execute(ProfilePersonalDetailsView view) {
                view.hideInterestsButton();
            }
        }
                : new PreShowAction() {
            @Override
            public void execute(ProfilePersonalDetailsView view) {

            }
        };
    }

    @Provides
    public UpdatePersonalDetailsInteractor provideUpdatePersonalDetailsInteractor(NetworkTaskExecutor networkTaskExecutor, Authenticator authenticator, EventBus eventBus) {
        return new UpdatePersonalDetailsInteractorImpl(networkTaskExecutor, authenticator, eventBus);
    }

    /**
     * Passes Config's interest list straight into the presenter; providePreShowAction tests this
     * same list for emptiness to decide whether the interests button is hidden.
     */
    @Provides
    public InterestsPresenter provideInterestsPresenter(Config config, UpdateInterestsInteractor interestsInteractor, EventBus eventBus) {
        return new ProfileInterestsPresenterImpl(config.getInterests(), interestsInteractor, eventBus);
    }

    @Provides
    public UpdateInterestsInteractor provideUpdateInterestsInteractor(NetworkTaskExecutor networkTaskExecutor, Authenticator authenticator, EventBus eventBus) {
        return new UpdateInterestsInteractorImpl(networkTaskExecutor, authenticator, eventBus);
    }

    /**
     * The PostLogoutOperation is not provided by this module, so the graph must bind it elsewhere.
     */
    @Provides
    public LogoutInteractor provideLogoutInteractor(Authenticator authenticator, PostLogoutOperation postLogoutOperation) {
        return new LogoutInteractorImpl(authenticator, postLogoutOperation);
    }

    /**
     * The serializer receives only the field list of the profile form from provideForm.
     */
    @Provides
    public PersonalDetailsFormSerializer provideFormSerializer(Form form, Config config) {
        return new PersonalDetailsFormSerializer(form.getFields());
    }

    @Provides
    public PersonalDetailsFormPopulator provideFormPopulator(Form form, Config config) {
        return new PersonalDetailsFormPopulator(form.getFields());
    }

    /**
     * Wraps the Activity's platform FragmentManager, so the graph must be able to supply the
     * hosting Activity.
     */
    @Provides
    public ProfileFragmentManager provideProfileFragmentManager(Activity activity) {
        return new ProfileFragmentManager(activity.getFragmentManager());
    }

    /**
     * Returns Config's profile form as is, so its fields are what the serializer, populator and
     * personal-details presenter work with.
     */
    @Provides
    public Form provideForm(Config config) {
        return config.getProfileForm();
    }
}
