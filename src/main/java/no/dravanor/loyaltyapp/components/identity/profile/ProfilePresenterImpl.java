/*
 * Loads the user profile, hands its parts to the profile's sub-screens as sticky events, and
 * handles logout. loadProfile shows loading, sets the loading flag and asks the interactor for the
 * profile. The received event posts sticky PersonalDetailsChangedEvent and InterestsChangedEvent,
 * which the personal-details and interests presenters pick up when they register; it then clears
 * the flag and shows personal details. The flag decides whether offline and request errors reach
 * this view. Registration here is plain, not sticky, so only events posted while attached are
 * received.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.events.RequestErrorEvent;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedError;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedEvent;

public class ProfilePresenterImpl extends MvpBasePresenter<ProfileView> implements ProfilePresenter {

    private GetProfileInteractor profileInteractor;
    private LogoutInteractor logoutInteractor;
    private EventBus eventBus;
    private IdentityAnalytics analytics;
    /** Errors of the profile's own load show the error view; those of the saves are the fragments'. */
    private boolean loading;

    public ProfilePresenterImpl(GetProfileInteractor profileInteractor, LogoutInteractor logoutInteractor, EventBus eventBus, IdentityAnalytics analytics) {
        this.profileInteractor = profileInteractor;
        this.logoutInteractor = logoutInteractor;
        this.eventBus = eventBus;
        this.analytics = analytics;
    }

    @Override public void attachView(ProfileView view) {
        super.attachView(view);

        eventBus.register(this);
        analytics.trackProfileOpen();
    }

    @Override public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        eventBus.unregister(this);
        analytics.flush();
    }

    @Override public void loadProfile() {
        if (isViewAttached()) {
            getView().showLoading();
            // Set before the request, so an error event raised during getProfile is already
            // treated as part of the load.
            loading = true;
            profileInteractor.getProfile();
        }
    }

    @Override public void logout() {
        // Logout runs even with no view attached; only analytics and navigation need one.
        logoutInteractor.logout();

        if (isViewAttached()) {
            analytics.onLogout();
            getView().showAuthentication();
        }
    }

    public void onEventMainThread(GetProfileInteractor.ProfileReceivedEvent event) {
        // Sticky, so presenters that register later still receive the current details and
        // interests.
        eventBus.postSticky(new PersonalDetailsChangedEvent(event.profile.getPersonalDetails()));
        eventBus.postSticky(new InterestsChangedEvent(event.profile.getProfileInterests()));
        loading = false;

        if (isViewAttached()) {
            getView().showPersonalDetails();
            getView().populatePersonalDetails();
        }
    }

    public void onEventMainThread(GetProfileInteractor.ProfileNotAuthorizedEvent event) {
        if (isViewAttached()) {
            getView().showError(event.error);
        }
    }

    public void onEventMainThread(NetworkDisconnectedEvent event) {
        // This does not clear loading, so a RequestErrorEvent later in the same load can still
        // show the error view.
        if (loading && isViewAttached()) {
            getView().showError(new NetworkDisconnectedError());
        }
    }

    public void onEventMainThread(RequestErrorEvent event) {
        // loading is cleared only here and on success; once it is cleared, errors from the
        // fragments' saves are left to them.
        if (loading && isViewAttached()) {
            loading = false;
            getView().showError(event.error);
        }
    }

}
