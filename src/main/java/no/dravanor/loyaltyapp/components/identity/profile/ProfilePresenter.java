/*
 * Contract for the profile screen's presenter: fetch the profile and log out.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface ProfilePresenter extends MvpPresenter<ProfileView> {

    void loadProfile();

    void logout();

}
