/*
 * Implemented by the activity hosting registration; fragments cast their activity to this type to
 * move the flow onward.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface RegistrationView extends MvpView {
    void showMemberTokenSent();

    void showInterests();

    void openMainContent();
}
