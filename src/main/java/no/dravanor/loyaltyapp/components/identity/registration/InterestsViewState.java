/*
 * Keeps the available and selected interest lists so they outlive recreation of the interests
 * fragment. The fragment writes both lists as the presenter fills it. apply replays them through
 * showInterests, then selectInterests. The Bundle methods save and restore them under the keys
 * "available" and "selected".
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;

import java.util.ArrayList;
import java.util.List;

public class InterestsViewState implements RestorableViewState<InterestsView> {

    private ArrayList<String> selectedInterests;
    private ArrayList<String> availableInterests;

    public InterestsViewState() {
        selectedInterests = new ArrayList<>();
        availableInterests = new ArrayList<>();
    }

    public void setAvailableInterests(List<String> availableInterests) {
        // Copies into a new list, so later changes to the caller's list do not alter the stored
        // state, and the state's own list can be passed back in.
        this.availableInterests = new ArrayList<>(availableInterests);
    }

    public void setInterestsSelected(List<String> selected) {
        selectedInterests = new ArrayList<>(selected);
    }

    @Override
    public void apply(InterestsView view, boolean retained) {
        // Order matters: selectInterests works on the adapter that showInterests creates, so the
        // list must be shown first.
        view.showInterests(availableInterests);
        view.selectInterests(selectedInterests);
    }

    @Override
    public void saveInstanceState(Bundle out) {
        // These keys must match the ones read back in restoreInstanceState.
        out.putStringArrayList("available", availableInterests);
        out.putStringArrayList("selected", selectedInterests);
    }

    @Override
    public RestorableViewState<InterestsView> restoreInstanceState(Bundle in) {
        availableInterests = in.getStringArrayList("available");
        selectedInterests = in.getStringArrayList("selected");
        return this;
    }

}
