/*
 * Declares what the personal details presenter can ask of its screen: rendering the form, loading
 * and error feedback, and the two onward navigation calls.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import com.hannesdorfmann.mosby.mvp.MvpView;

import no.dravanor.loyaltyapp.components.identity.Form;

/**
 * Registration details view.
 */
public interface RegistrationPersonalDetailsView extends MvpView {
    void showLoading();

    void hideLoading();

    /**
     * name is the name of a form field, looked up in the form that is currently rendered.
     */
    void showFieldError(String name);

    void showError(Throwable error);

    void showPropertiesInvalid();

    void showInterests();

    void openMainContent();

    void  showForm(Form form);
}
