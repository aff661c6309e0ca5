/*
 * Checks whether a member exists for a phone number by running a network task and turning its
 * reply events into lookup events on the same EventBus. find subscribes this object before
 * starting the task so the reply can reach it. Either reply then unsubscribes it, so each lookup
 * listens for one answer.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.events.UserExistsResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.UserExistsResponseSuccess;
import no.dravanor.loyaltyapp.components.identity.tasks.CheckUserExistenceTaskFragment;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;

public class MemberLookupInteractorImpl implements MemberLookupInteractor {

    private final NetworkTaskExecutor networkTaskExecutor;
    private final EventBus eventBus;

    public MemberLookupInteractorImpl(final NetworkTaskExecutor networkTaskExecutor, final EventBus eventBus) {
        this.networkTaskExecutor = networkTaskExecutor;
        this.eventBus = eventBus;
    }

    @Override
    public void find(final Msisdn msisdn) {
        // Registration comes before execute so that a quick reply is not posted before this object
        // listens.
        registerForEvents();
        networkTaskExecutor.execute(CheckUserExistenceTaskFragment.withMsisdn(msisdn));
    }

    private void registerForEvents() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void onEvent(final UserExistsResponseSuccess event) {
        eventBus.post(new MemberFoundEvent(event.msisdn));
        eventBus.unregister(this);
    }

    public void onEvent(final UserExistsResponseFailure event) {
        // Only not-authorized or not-found errors mean a missing member. Any other error posts
        // nothing but still ends the subscription.
        if (event.error.isNotAuthorized() || event.error.isNotFound()) {
            eventBus.post(new MemberNotFoundEvent(event.msisdn));
        }
        eventBus.unregister(this);
    }
}
