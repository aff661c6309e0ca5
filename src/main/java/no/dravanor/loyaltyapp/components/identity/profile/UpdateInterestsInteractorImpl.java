/*
 * Sends the user's chosen interests to the server and reports the reply as events on the shared
 * EventBus. updateInterests subscribes this object to the bus, then gives the executor a task
 * fragment holding the Authenticator's msisdn, password and the interests. The matching onEvent
 * method later posts the outcome and unsubscribes. So the object listens only between a request
 * and its reply, and callers learn the result from the bus, not from a return value.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;
import no.dravanor.loyaltyapp.components.identity.events.RequestErrorEvent;
import no.dravanor.loyaltyapp.components.identity.events.UpdateInterestsResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.UpdateInterestsResponseSuccess;
import no.dravanor.loyaltyapp.components.identity.tasks.UpdateInterestsTaskFragment;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskFragment;

public class UpdateInterestsInteractorImpl implements UpdateInterestsInteractor {

    private NetworkTaskExecutor networkTaskExecutor;
    private Authenticator authenticator;
    private EventBus eventBus;

    public UpdateInterestsInteractorImpl(NetworkTaskExecutor networkTaskExecutor, Authenticator authenticator, EventBus eventBus) {
        this.networkTaskExecutor = networkTaskExecutor;
        this.authenticator = authenticator;
        this.eventBus = eventBus;
    }

    @Override
    public void updateInterests(ProfileInterests interests) {
        registerForEvents();
        NetworkTaskFragment task = UpdateInterestsTaskFragment.newInstance(authenticator.getMsisdn(), authenticator.getPassword(), interests);
        networkTaskExecutor.execute(task);
    }

    /**
     * The isRegistered check lets updateInterests be called again while still subscribed, because
     * EventBus refuses to register the same subscriber twice.
     */
    private void registerForEvents() {
        if(!eventBus.isRegistered(this)){
            eventBus.register(this);
        }
    }

    /**
     * EventBus finds this method by its onEvent name and parameter type, so it is called even
     * though no code here calls it.
     */
    @SuppressWarnings("unused")
    public void onEvent(UpdateInterestsResponseSuccess event) {
        eventBus.post(new InterestsUpdatedEvent(event.profileInterests));
        eventBus.unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEvent(UpdateInterestsResponseFailure event){
        // A bad-request reply becomes InvalidInterestsEvent. Any other error is passed on as a
        // generic RequestErrorEvent.
        if(event.error.isBadRequest()){
            eventBus.post(new InvalidInterestsEvent());
        } else {
            eventBus.post(new RequestErrorEvent(event.error));
        }
        eventBus.unregister(this);
    }
}
