package no.dravanor.loyaltyapp.components.identity.login;

import com.hannesdorfmann.mosby.mvp.MvpView;

import no.dravanor.loyaltyapp.components.identity.core.Msisdn;

public interface LoginView extends MvpView {

    void showLoading();

    void hideLoading();

    void showInvalidMsisdn();

    /**
     * The member token was sent by SMS; the view asks for it.
     */
    void showMemberTokenSent();

    void showRegistration(Msisdn msisdn);

    void showInvalidPassword();

    void showError(Throwable error);

    void openMainContent();
}
