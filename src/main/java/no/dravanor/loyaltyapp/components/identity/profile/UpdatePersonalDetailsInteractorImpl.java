/*
 * Submits edited personal details for the stored user and reports the result over EventBus.
 * updatePersonalDetails subscribes, then runs a task fragment built from the Authenticator's
 * msisdn and password. The reply comes back as a success or failure event handled here. On success
 * the Authenticator's name and birthday are refreshed before PersonalDetailsUpdatedEvent is
 * posted. In either case the interactor unsubscribes after posting.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.events.RequestErrorEvent;
import no.dravanor.loyaltyapp.components.identity.events.UpdatePersonalDetailsResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.UpdatePersonalDetailsResponseSuccess;
import no.dravanor.loyaltyapp.components.identity.tasks.UpdatePersonalDetailsTaskFragment;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskExecutor;
import no.dravanor.loyaltyapp.components.networking.NetworkTaskFragment;

public class UpdatePersonalDetailsInteractorImpl implements UpdatePersonalDetailsInteractor {

    private NetworkTaskExecutor networkTaskExecutor;
    private Authenticator authenticator;
    private EventBus eventBus;

    public UpdatePersonalDetailsInteractorImpl(NetworkTaskExecutor networkTaskExecutor, Authenticator authenticator, EventBus eventBus) {
        this.networkTaskExecutor = networkTaskExecutor;
        this.authenticator = authenticator;
        this.eventBus = eventBus;
    }

    @Override
    public void updatePersonalDetails(ProfilePersonalDetails personalDetails) {
        registerForEvents();
        NetworkTaskFragment task = UpdatePersonalDetailsTaskFragment.newInstance(authenticator.getMsisdn(), authenticator.getPassword(), personalDetails);
        networkTaskExecutor.execute(task);
    }

    /**
     * Registration is skipped when already subscribed, since EventBus rejects a second register
     * call for the same subscriber.
     */
    private void registerForEvents() {
        if(!eventBus.isRegistered(this)){
            eventBus.register(this);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(UpdatePersonalDetailsResponseSuccess event) {
        // The name and birthday come from the details in the success event and are stored before
        // the post. A listener that reads the Authenticator after receiving
        // PersonalDetailsUpdatedEvent therefore already sees the new values.
        authenticator.setUserName(event.personalDetails.getFullName());
        authenticator.setUserBirthDay(event.personalDetails.getBirthday());

        eventBus.post(new PersonalDetailsUpdatedEvent(event.personalDetails));
        eventBus.unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEvent(UpdatePersonalDetailsResponseFailure event){
        // A bad request becomes InvalidPropertiesEvent, carrying the error together with the
        // details from the failure event. Every other error becomes RequestErrorEvent.
        if(event.error.isBadRequest()){
            eventBus.post(new InvalidPropertiesEvent(event.error, event.personalDetails));
        } else {
            eventBus.post(new RequestErrorEvent(event.error));
        }
        eventBus.unregister(this);
    }
}
