/*
 * Creates an account from a phone number, member token and personal details, and stores the result
 * locally on success. register subscribes to EventBus and runs a create-user task. The success
 * handler stores the returned credentials, name and birthday in the Authenticator, runs the
 * post-authentication operation on its session, then posts UserRegisteredEvent. Failures are split
 * by error kind, and both paths unsubscribe after posting.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.events.CreateUserResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.CreateUserResponseSuccess;
import no.dravanor.loyaltyapp.components.identity.tasks.CreateUserTaskFragment;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public class RegistrationInteractorImpl implements RegistrationInteractor {

    private NetworkTaskExecutor networkTaskExecutor;
    private Authenticator authenticator;
    private EventBus eventBus;

    private PostAuthenticationOperation postAuthenticationOperation;

    public RegistrationInteractorImpl(NetworkTaskExecutor networkTaskExecutor, Authenticator authenticator, PostAuthenticationOperation postAuthenticationOperation, EventBus eventBus) {
        this.networkTaskExecutor = networkTaskExecutor;
        this.authenticator = authenticator;
        this.postAuthenticationOperation = postAuthenticationOperation;
        this.eventBus = eventBus;
    }

    @Override
    public void register(Msisdn msisdn, String memberToken, ProfilePersonalDetails personalDetails) {
        registerForEvents();
        networkTaskExecutor.execute(CreateUserTaskFragment.forUser(msisdn, memberToken, personalDetails));
    }

    private void registerForEvents() {
        // Skips registration when already subscribed, since EventBus refuses to register the same
        // subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(CreateUserResponseSuccess event) {
        // Credentials are stored before getSession is read below, so the session handed on is
        // taken after the new credentials are in place.
        authenticator.storeCredentials(event.msisdn, event.password);

        authenticator.setUserBirthDay(event.personalDetails.getBirthday());
        authenticator.setUserName(event.personalDetails.getFullName());

        postAuthenticationOperation.execute(authenticator.getSession());

        // Posted only after the Authenticator and post-authentication step are done, so listeners
        // find the local state already updated.
        eventBus.post(new UserRegisteredEvent(event.msisdn, event.password, event.personalDetails));
        eventBus.unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEvent(CreateUserResponseFailure event) {
        // A not-authorized error is reported as a wrong password. Any other error, whatever its
        // kind, is reported as invalid details, with the number and details from the failure
        // event.
        if(event.error.isNotAuthorized()){
            eventBus.post(new InvalidPasswordEvent());
        } else {
            eventBus.post(new InvalidPropertiesEvent(event.msisdn, event.personalDetails));
        }
        eventBus.unregister(this);
    }
}
