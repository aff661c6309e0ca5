/*
 * Presenter side of the interests screen: one call fills the view, the other submits the chosen
 * items.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

public interface InterestsPresenter extends MvpPresenter<InterestsView> {
    void populateSelection();

    void saveSelectedInterests(List<String> items);
}
