/*
 * Drives the personal-details form. On attach it runs a pre-show action on the view, hands it the
 * form to render and registers for sticky events, so the last PersonalDetailsChangedEvent arrives
 * and is kept as the data populateForm writes into the form. A submit validates the form; if it is
 * valid, the form is serialised and passed to the update interactor, whose result events end
 * loading and show the outcome. A successful update is posted again as a sticky
 * PersonalDetailsChangedEvent, which refreshes the stored details here and for other subscribers.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.greenrobot.event.EventBus;

import no.dravanor.loyaltyapp.components.analytics.core.IdentityAnalytics;
import no.dravanor.loyaltyapp.components.identity.Form;
import no.dravanor.loyaltyapp.components.identity.FormFieldView;
import no.dravanor.loyaltyapp.components.identity.FormView;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormPopulator;
import no.dravanor.loyaltyapp.components.identity.PersonalDetailsFormSerializer;
import no.dravanor.loyaltyapp.components.identity.analytics.TrackablePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.events.RequestErrorEvent;
import no.dravanor.loyaltyapp.components.networking.NetworkDisconnectedEvent;

public class ProfilePersonalDetailsPresenterImpl extends MvpBasePresenter<ProfilePersonalDetailsView>
        implements ProfilePersonalDetailsPresenter {

    /**
     * Null until a PersonalDetailsChangedEvent is received; populateForm passes it to the
     * populator as is.
     */
    private ProfilePersonalDetails personalDetails;

    Form form;
    PersonalDetailsFormSerializer serializer;
    PersonalDetailsFormPopulator populator;
    UpdatePersonalDetailsInteractor updateInteractor;
    PreShowAction preShowAction;
    EventBus eventBus;
    IdentityAnalytics analytics;

    public ProfilePersonalDetailsPresenterImpl(Form form, PersonalDetailsFormSerializer serializer, PersonalDetailsFormPopulator populator, UpdatePersonalDetailsInteractor updateInteractor, PreShowAction preShowAction, EventBus eventBus, IdentityAnalytics analytics) {
        this.form = form;
        this.serializer = serializer;
        this.populator = populator;
        this.updateInteractor = updateInteractor;
        this.preShowAction = preShowAction;
        this.eventBus = eventBus;
        this.analytics = analytics;
    }

    @Override public void attachView(ProfilePersonalDetailsView view) {
        super.attachView(view);
        // Runs on the view before it is given the form.
        preShowAction.execute(view);
        view.showForm(form);
        eventBus.registerSticky(this);
    }

    @Override public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        eventBus.unregister(this);
        // Pending analytics are flushed each time the view detaches.
        analytics.flush();
    }

    @Override public void populateForm(FormView formView) {
        populator.populateForm(personalDetails, formView);
    }

    @Override public void onInterestsClicked() {
        analytics.trackInterestsOpen();
        // There is no isViewAttached check here, so this must only be called while a view is
        // attached.
        getView().showInterests();
    }

    @Override public void onSubmitClicked(FormView formView) {
        // Errors are cleared and validation is rerun on each submit, so isValid reflects the
        // current input.
        formView.clearErrors();
        formView.validate();

        if (formView.isValid()) {
            // The valid branch shows loading without an attachment check, so a valid submit also
            // needs an attached view.
            getView().showLoading();
            updateInteractor.updatePersonalDetails(applyChanges(formView));
        } else if (isViewAttached()) {
            // Only the first invalid field is reported; if fields two and five fail, the user is
            // pointed at field two.
            FormFieldView invalidField = formView.getFirstInvalidField();

            getView().hideLoading();
            getView().showFieldError(invalidField.getName());
        }
    }

    private ProfilePersonalDetails applyChanges(FormView formView) {
        return serializer.serializePersonalDetails(formView);
    }

    public void onEventMainThread(UpdatePersonalDetailsInteractor.PersonalDetailsUpdatedEvent event) {
        // Posted before the view check, so the stored details stay current for all sticky
        // subscribers even without a view.
        eventBus.postSticky(new PersonalDetailsChangedEvent(event.personalDetails));

        if (isViewAttached()) {
            // Analytics records the update only when a view is attached.
            analytics.onProfileUpdated(new TrackablePersonalDetails(event.personalDetails));
            getView().hideLoading();
            getView().showProfileUpdated();
        }
    }

    public void onEventMainThread(UpdatePersonalDetailsInteractor.InvalidPropertiesEvent event) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showProfileInvalid();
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

    public void onEventMainThread(PersonalDetailsChangedEvent event) {
        // This is the data populateForm uses, so the form shows whatever was last posted, whether
        // from the profile load or from a save.
        this.personalDetails = event.getPersonalDetails();
    }

}
