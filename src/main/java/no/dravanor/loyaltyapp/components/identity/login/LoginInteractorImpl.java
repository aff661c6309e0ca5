/*
 * Sends a login request and turns its reply into LoginInteractor events. login registers this
 * object on the event bus and hands a login task to the network executor. The success or failure
 * event then arrives at one of the onEvent methods, which post the outcome and unregister. On
 * success the credentials, name and birthday are stored and the post-authentication operation runs
 * with the session.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.events.LoginResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.LoginResponseSuccess;
import no.dravanor.loyaltyapp.components.identity.events.RequestErrorEvent;
import no.dravanor.loyaltyapp.components.identity.tasks.LoginTaskFragment;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

/**
 * Runs the login task, stores the session on success and converts the responses into login
 * events.
 */
public class LoginInteractorImpl implements LoginInteractor {

    private final NetworkTaskExecutor networkTaskExecutor;
    private final Authenticator authenticator;
    private final PostAuthenticationOperation postAuthenticationOperation;
    private final EventBus eventBus;

    public LoginInteractorImpl(NetworkTaskExecutor networkTaskExecutor, Authenticator authenticator,
                               PostAuthenticationOperation postAuthenticationOperation, EventBus eventBus) {
        this.networkTaskExecutor = networkTaskExecutor;
        this.authenticator = authenticator;
        this.postAuthenticationOperation = postAuthenticationOperation;
        this.eventBus = eventBus;
    }

    @Override
    public void login(Msisdn msisdn, String password) {
        // Registration comes before the task runs, so a reply cannot arrive while this object is
        // not yet listening.
        registerForEvents();
        networkTaskExecutor.execute(LoginTaskFragment.withMsisdnAndPassword(msisdn, password));
    }

    private void registerForEvents() {
        // Keeps a second login, sent before the first reply, from registering this object twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(LoginResponseSuccess event) {
        // Stores the number and token carried by the response before the session is read below.
        authenticator.storeCredentials(event.msisdn, event.password);

        // The member card reads the name and birthday stored here.
        ProfilePersonalDetails personalDetails = event.profile.getPersonalDetails();
        authenticator.setUserBirthDay(personalDetails.getBirthday());
        authenticator.setUserName(personalDetails.getFullName());

        // The post-authentication operation runs before UserLoggedInEvent is posted.
        postAuthenticationOperation.execute(authenticator.getSession());

        eventBus.post(new UserLoggedInEvent(event.msisdn, event.profile));
        // Unregistering after posting stops further login replies reaching this object until login
        // is called again.
        eventBus.unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEvent(LoginResponseFailure event) {
        // Not authorized means a wrong token and becomes InvalidPasswordEvent; every other error
        // is posted as RequestErrorEvent.
        if (event.error.isNotAuthorized()) {
            eventBus.post(new InvalidPasswordEvent(event.msisdn));
        } else {
            eventBus.post(new RequestErrorEvent(event.error));
        }
        eventBus.unregister(this);
    }
}
