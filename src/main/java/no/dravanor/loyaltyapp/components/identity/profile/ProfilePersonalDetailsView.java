/*
 * Callbacks the personal-details presenter uses to render the form, report save results, open
 * interests and show loading on submit.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import com.hannesdorfmann.mosby.mvp.MvpView;

import no.dravanor.loyaltyapp.components.identity.Form;

public interface ProfilePersonalDetailsView extends MvpView {

    void showForm(Form form);

    void showProfileInvalid();

    void showProfileUpdated();

    void hideInterestsButton();

    void showInterests();

    void showLoading();

    void hideLoading();

    void showError(Throwable error);

    /**
     * fieldName is the name of the first invalid field of the shown FormView.
     */
    void showFieldError(String fieldName);

}
