/*
 * Operations the interests presenter drives on its screen: listing options, marking chosen ones, a
 * loading state during submit, and the outcome of a submission.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface InterestsView extends MvpView {
    void showInterests(List<String> items);

    void selectInterests(List<String> selectedInterests);

    void showLoading();

    void hideLoading();

    void showError(Throwable e);

    void showInterestsInvalid();

    void onSubmitSuccess();
}
