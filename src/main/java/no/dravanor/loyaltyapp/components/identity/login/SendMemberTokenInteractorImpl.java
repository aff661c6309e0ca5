/*
 * Sends a token to a phone number through a network task and reports success on the EventBus.
 * sendToken subscribes this object before running the task. A success reply is reposted as
 * MemberTokenSentEvent, and either reply ends the subscription.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.events.SendTokenResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.SendTokenResponseSuccess;
import no.dravanor.loyaltyapp.components.identity.tasks.SendPasswordTaskFragment;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public class SendMemberTokenInteractorImpl implements SendMemberTokenInteractor {

    private final NetworkTaskExecutor networkTaskExecutor;
    private final EventBus eventBus;

    public SendMemberTokenInteractorImpl(final NetworkTaskExecutor networkTaskExecutor, final EventBus eventBus) {
        this.networkTaskExecutor = networkTaskExecutor;
        this.eventBus = eventBus;
    }

    @Override
    public void sendToken(final Msisdn msisdn) {
        registerForEvents();
        networkTaskExecutor.execute(SendPasswordTaskFragment.withMsisdn(msisdn));
    }

    private void registerForEvents() {
        // The check stops repeated sendToken calls from registering the same subscriber a second
        // time.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void onEvent(final SendTokenResponseSuccess event) {
        eventBus.post(new MemberTokenSentEvent(event.msisdn));
        eventBus.unregister(this);
    }

    /**
     * A failure posts no event of its own and only stops listening.
     */
    public void onEvent(final SendTokenResponseFailure event) {
        eventBus.unregister(this);
    }
}
