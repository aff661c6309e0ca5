/*
 * Declares how the registration flow's presenters, interactors and helpers are built from shared
 * dependencies such as EventBus, NetworkTaskExecutor, Authenticator and Config. Config drives most
 * choices: it supplies the registration Form, the interest list and, through that list, which step
 * follows personal details. The personal details presenter sits at the top of a chain. It needs
 * the Form, a serializer built from that Form's fields, a registration interactor and a
 * post-registration action, and each of these is in turn resolved through the other methods here.
 * No method is scoped, so each request builds new objects.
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
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormSerializer;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.login.SendMemberTokenInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragmentManager;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.UpdateInterestsInteractorImpl;
import no.dravanor.loyaltyapp.components.identity.registration.InterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.PostRegistrationAction;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationInteractorImpl;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationInterestsPresenterImpl;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPersonalDetailsPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPersonalDetailsPresenterImpl;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPersonalDetailsView;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPresenterImpl;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

@SuppressWarnings("unused")
@Module
public class RegistrationModule {

    /**
     * Only the token interactor and the event bus are passed to the presenter; the analytics
     * parameter is accepted but not forwarded.
     */
    @Provides
    public RegistrationPresenter provideRegistrationPresenter(
            SendMemberTokenInteractor sendMemberTokenInteractor,
            EventBus eventBus,
            IdentityAnalytics analytics) {
        return new RegistrationPresenterImpl(sendMemberTokenInteractor, eventBus);
    }

    /**
     * Every argument is passed straight through, including analytics. The Form and serializer both
     * come from Config through provideForm and provideFormSerializer.
     */
    @Provides
    public RegistrationPersonalDetailsPresenter providePersonalDetailsPresenter(
            Form form,
            PersonalDetailsFormSerializer serializer,
            RegistrationInteractor interactor,
            PostRegistrationAction postRegistrationAction,
            EventBus eventBus,
            IdentityAnalytics analytics) {
        return new RegistrationPersonalDetailsPresenterImpl(
                form, serializer, interactor,
                postRegistrationAction, eventBus, analytics);
    }

    /**
     * Picks the step after personal details are saved. The choice is made once, when this method
     * runs, not each time execute is called.
     */
    @Provides
    public PostRegistrationAction providePostRegistrationAction(Config config) {
        // With an empty interest list (size 0), the first action sends the view straight to main
        // content. With one or more interests, the second action opens the interest picker
        // instead.
        return config.getInterests().isEmpty()
                ? new PostRegistrationAction() {
            @Override
            public void execute(RegistrationPersonalDetailsView view) {
                view.openMainContent();
            }
        }
                : new PostRegistrationAction() {
            @Override
            public void execute(RegistrationPersonalDetailsView view) {
                view.showInterests();
            }
        };
    }

    /**
     * Passes the same Config interest list whose emptiness decides the post-registration action,
     * so the interest screen is reached only when this list has entries.
     */
    @Provides
    public InterestsPresenter provideInterestsPresenter(Config config,
                                                        UpdateInterestsInteractor interactor,
                                                        EventBus eventBus) {
        return new RegistrationInterestsPresenterImpl(
                config.getInterests(), interactor, eventBus);
    }

    /**
     * The PostAuthenticationOperation comes from Config through UserModule, so the step run after
     * a successful sign-up is set by configuration.
     */
    @Provides
    public RegistrationInteractor provideRegistrationInteractor(
            NetworkTaskExecutor networkTaskExecutor,
            Authenticator authenticator,
            PostAuthenticationOperation postAuthenticationOperation,
            EventBus eventBus) {
        return new RegistrationInteractorImpl(networkTaskExecutor,
                authenticator, postAuthenticationOperation, eventBus);
    }

    /**
     * This is the binding for UpdateInterestsInteractor that the interests presenter above
     * receives.
     */
    @Provides
    public UpdateInterestsInteractor provideUpdateInterestsInteractor(
            NetworkTaskExecutor networkTaskExecutor,
            Authenticator authenticator,
            EventBus eventBus) {
        return new UpdateInterestsInteractorImpl(networkTaskExecutor,
                authenticator, eventBus);
    }

    /**
     * The serializer is built only from the form's field list; the Config argument is not read.
     */
    @Provides
    public PersonalDetailsFormSerializer provideFormSerializer(
            Form form,
            Config config) {
        return new PersonalDetailsFormSerializer(form.getFields());
    }

    /**
     * Wraps the platform FragmentManager of the current Activity, so an Activity must be bound
     * wherever this module is used.
     */
    @Provides
    public ProfileFragmentManager provideProfileFragmentManager(Activity activity) {
        return new ProfileFragmentManager(activity.getFragmentManager());
    }

    /**
     * Each Form request calls Config.getRegistrationForm again; whether callers share one instance
     * depends on what Config returns.
     */
    @Provides
    public Form provideForm(Config config) {
        return config.getRegistrationForm();
    }

    /**
     * Returns the parser from MsisdnParser.getConfiguredInstance and takes no injected
     * dependencies.
     */
    @Provides
    public MsisdnParser provideMsisdnParser() {
        return MsisdnParser.getConfiguredInstance();
    }
}
