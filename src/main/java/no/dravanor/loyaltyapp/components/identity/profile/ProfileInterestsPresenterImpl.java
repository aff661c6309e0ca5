/*
 * Presents a list of interest choices and saves the user's selection through an update interactor,
 * with results coming back over an EventBus. On attach it shows the available choices and
 * registers for sticky events, so the last InterestsChangedEvent is delivered and kept as the
 * current selection; populateSelection then pushes that selection into the view.
 * saveSelectedInterests starts the update and shows loading, and the interactor's success,
 * invalid, offline or error event ends loading. On success a new sticky InterestsChangedEvent is
 * posted, and it also updates this presenter's own stored selection.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;
import no.dravanor.loyaltyapp.components.identity.events.RequestErrorEvent;
import no.dravanor.loyaltyapp.components.identity.registration.InterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.InterestsView;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedEvent;

public class ProfileInterestsPresenterImpl extends MvpBasePresenter<InterestsView> implements InterestsPresenter {

    /**
     * Null until an InterestsChangedEvent is received; populateSelection passes it to the view as
     * is, null included.
     */
    private List<String> selectedInterests;
    private List<String> availableInterests;

    private UpdateInterestsInteractor updateInteractor;
    private EventBus eventBus;

    public ProfileInterestsPresenterImpl(List<String> interests, UpdateInterestsInteractor updateInteractor, EventBus eventBus) {
        this.availableInterests = interests;
        this.updateInteractor = updateInteractor;
        this.eventBus = eventBus;
    }

    @Override public void attachView(InterestsView view) {
        super.attachView(view);
        getView().showInterests(availableInterests);
        // Sticky registration delivers the last posted InterestsChangedEvent, so the selection is
        // known even when the profile loaded before this screen opened.
        eventBus.registerSticky(this);
    }

    @Override
    public void populateSelection() {
        if (isViewAttached()) {
            getView().selectInterests(selectedInterests);
        }
    }

    @Override public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // After this, result events are no longer delivered to this presenter, so an update that
        // finishes while detached posts no InterestsChangedEvent from here.
        eventBus.unregister(this);
    }

    @Override
    public void saveSelectedInterests(final List<String> interests) {
        if (isViewAttached()) {
            // Nothing is sent when no view is attached, because the loading and result calls need
            // a view.
            updateInteractor.updateInterests(new ProfileInterests(interests));
            getView().showLoading();
        }
    }

    public void onEventMainThread(UpdateInterestsInteractor.InterestsUpdatedEvent event) {
        // Posted before the view check, so every sticky subscriber sees the saved interests
        // whether or not a view is still attached.
        eventBus.postSticky(new InterestsChangedEvent(event.profileInterests));

        if (isViewAttached()) {
            getView().hideLoading();
            getView().onSubmitSuccess();
        }
    }

    public void onEventMainThread(UpdateInterestsInteractor.InvalidInterestsEvent event) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showInterestsInvalid();
        }
    }

    /** Offline, the task has already told the user; the button is given back for another try. */
    public void onEventMainThread(NetworkDisconnectedEvent event) {
        if (isViewAttached()) {
            getView().hideLoading();
        }
    }

    public void onEventMainThread(RequestErrorEvent event) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showError(event.error);
        }
    }

    public void onEventMainThread(InterestsChangedEvent event) {
        this.selectedInterests = event.getInterests();
    }
}
