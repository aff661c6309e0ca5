/*
 * Callbacks the profile presenter and view state use to switch between loading, error, personal
 * details and interests, and to leave for authentication.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ProfileView extends MvpView {
    void populatePersonalDetails();

    void showAuthentication();

    void showError(Throwable error);

    void showInterests();

    void showLoading();

    void showPersonalDetails();
}
