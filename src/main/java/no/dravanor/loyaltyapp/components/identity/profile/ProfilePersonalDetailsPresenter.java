/*
 * The view passes its FormView in for submitting and for filling, and reports taps on the
 * interests entry.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import no.dravanor.loyaltyapp.components.identity.FormView;

public interface ProfilePersonalDetailsPresenter extends MvpPresenter<ProfilePersonalDetailsView> {

    void onSubmitClicked(FormView formView);

    void onInterestsClicked();

    void populateForm(FormView formView);
}
