package no.dravanor.loyaltyapp.components.identity.login;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface LoginPresenter extends MvpPresenter<LoginView> {

    /**
     * Parses the typed number, looks the member up and, for a known member, sends the member token.
     */
    void submitMsisdn(String msisdn);

    /**
     * Logs in with the typed number and the member token received by SMS.
     */
    void submitMemberToken(String msisdn, String memberToken);

    void skip();
}
