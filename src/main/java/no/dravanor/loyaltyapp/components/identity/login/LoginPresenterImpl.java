/*
 * Drives the login screen through its two requests: submitMsisdn parses the number and starts a
 * member lookup, a found member leads straight to sending the token, and a missing member opens
 * registration. submitMemberToken then logs in. A single pending flag is set by startRequest and
 * cleared by finishRequest, which the reply handlers call, and the loading spinner is shown or
 * hidden in step with it. The presenter listens on the event bus only between attachView and
 * detachView.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.analytics.TrackableMsisdn;
import no.dravanor.loyaltyapp.components.identity.analytics.TrackablePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.core.Msisdn;
import no.dravanor.loyaltyapp.components.identity.events.RequestErrorEvent;
import no.dravanor.loyaltyapp.components.identity.events.SendTokenResponseFailure;
import no.dravanor.loyaltyapp.components.identity.events.UserExistsResponseFailure;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedEvent;

/**
 * Number → member lookup → member token by SMS → login. Replies are handled only while a request
 * of this presenter is pending, since registration, started on top of this screen, posts the same
 * event types.
 */
public class LoginPresenterImpl extends MvpBasePresenter<LoginView> implements LoginPresenter {

    private final MsisdnParser msisdnParser;
    private final LoginInteractor loginInteractor;
    private final MemberLookupInteractor memberLookupInteractor;
    private final SendMemberTokenInteractor sendMemberTokenInteractor;
    private final EventBus eventBus;
    private final IdentityAnalytics analytics;

    /**
     * True from startRequest until a final reply or error; MemberFoundEvent leaves it set because
     * a second request follows.
     */
    private boolean pending;

    public LoginPresenterImpl(MsisdnParser msisdnParser, LoginInteractor loginInteractor,
                              MemberLookupInteractor memberLookupInteractor,
                              SendMemberTokenInteractor sendMemberTokenInteractor, EventBus eventBus,
                              IdentityAnalytics analytics) {
        this.msisdnParser = msisdnParser;
        this.loginInteractor = loginInteractor;
        this.memberLookupInteractor = memberLookupInteractor;
        this.sendMemberTokenInteractor = sendMemberTokenInteractor;
        this.eventBus = eventBus;
        this.analytics = analytics;
    }

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);
        // Registering here and unregistering in detachView means replies arriving while no view is
        // attached are not delivered to this presenter.
        eventBus.register(this);
        analytics.trackLoginOpen();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        eventBus.unregister(this);
        // Pending analytics are flushed whenever the view goes away.
        analytics.flush();
    }

    @Override
    public void submitMsisdn(String rawMsisdn) {
        Msisdn msisdn = msisdnParser.forgivingParse(rawMsisdn);
        // forgivingParse returns null for input it cannot read; nothing is sent then, and the raw
        // text is tracked instead.
        if (msisdn == null) {
            analytics.trackLoginNumberInvalid(rawMsisdn);
            if (isViewAttached()) {
                getView().showInvalidMsisdn();
            }
            return;
        }
        // pending is set before the lookup starts, so even an immediate reply passes the pending
        // check.
        startRequest();
        memberLookupInteractor.find(msisdn);
    }

    @Override
    public void submitMemberToken(String rawMsisdn, String memberToken) {
        Msisdn msisdn = msisdnParser.forgivingParse(rawMsisdn);
        startRequest();
        loginInteractor.login(msisdn, memberToken);
    }

    @Override
    public void skip() {
        analytics.onLoginSkipped();
        if (isViewAttached()) {
            // Skipping bypasses every request and leaves pending untouched.
            getView().openMainContent();
        }
    }

    private void startRequest() {
        pending = true;
        // Without a view the request still runs; only the spinner is skipped.
        if (isViewAttached()) {
            getView().showLoading();
        }
    }

    /**
     * Returns whether a request was pending, and ends it.
     */
    private boolean finishRequest() {
        // Example: with pending true and a view attached, loading is hidden and true is returned;
        // with pending true and no view, the flag is cleared and false is returned, so the reply
        // is dropped; with pending false, false is returned and nothing changes, which is how
        // replies to registration's requests are ignored.
        boolean wasPending = pending;
        pending = false;
        if (wasPending && isViewAttached()) {
            getView().hideLoading();
        }
        return wasPending && isViewAttached();
    }

    /** Event Bus */

    public void onEventMainThread(MemberLookupInteractor.MemberFoundEvent event) {
        // Not finished here: the lookup's success chains the token request, so pending and the
        // spinner carry over to it.
        if (!pending) {
            return;
        }
        analytics.trackUserExists(new TrackableMsisdn(event.msisdn));
        sendMemberTokenInteractor.sendToken(event.msisdn);
    }

    public void onEventMainThread(MemberLookupInteractor.MemberNotFoundEvent event) {
        // Handlers use finishRequest's result to touch the view only when it is attached.
        if (finishRequest()) {
            analytics.trackUserMissing(new TrackableMsisdn(event.msisdn));
            getView().showRegistration(event.msisdn);
        }
    }

    public void onEventMainThread(SendMemberTokenInteractor.MemberTokenSentEvent event) {
        if (finishRequest()) {
            getView().showMemberTokenSent();
        }
    }

    public void onEventMainThread(LoginInteractor.UserLoggedInEvent event) {
        if (finishRequest()) {
            analytics.onSuccessLogin(new TrackableMsisdn(event.msisdn),
                    new TrackablePersonalDetails(event.profile.getPersonalDetails()));
            getView().openMainContent();
        }
    }

    public void onEventMainThread(LoginInteractor.InvalidPasswordEvent event) {
        if (finishRequest()) {
            analytics.trackLoginFailed(new TrackableMsisdn(event.msisdn));
            getView().showInvalidPassword();
        }
    }

    /**
     * Lookup errors other than "no member" reach no interactor event.
     */
    public void onEventMainThread(UserExistsResponseFailure event) {
        // Not-authorized and not-found failures are skipped without calling finishRequest, leaving
        // pending and loading unchanged.
        if (!event.error.isNotAuthorized() && !event.error.isNotFound() && finishRequest()) {
            getView().showError(event.error);
        }
    }

    public void onEventMainThread(SendTokenResponseFailure event) {
        if (finishRequest()) {
            getView().showError(event.error);
        }
    }

    public void onEventMainThread(RequestErrorEvent event) {
        if (finishRequest()) {
            getView().showError(event.error);
        }
    }

    /**
     * Offline, the task has already shown its own message.
     */
    public void onEventMainThread(NetworkDisconnectedEvent event) {
        // Clears pending and hides the spinner if a request was open; the boolean result is not
        // needed.
        finishRequest();
    }
}
