/*
 * Remembers the profile screen's step (personal details or interests) and its load state, so apply
 * can replay them onto a recreated ProfileView. The setters only change fields. apply shows the
 * content step or the error, and does nothing for loading. State goes to and from a Bundle with
 * the enums stored by ordinal, the optional error stored as a Serializable and the optional
 * profile stored as JSON.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.viewstate.RestorableViewState;

import no.dravanor.loyaltyapp.components.identity.api.rro.UserProfileRRO;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

public class ProfileViewState implements RestorableViewState<ProfileView> {

    /**
     * With these defaults, apply shows nothing until content or error is set.
     */
    private Step step = Step.PERSONAL_DETAILS;
    private LceState state = LceState.SHOW_LOADING;
    private Throwable error;
    private UserProfileRRO profile;

    private enum Step {
        PERSONAL_DETAILS,
        INTERESTS
    }

    private enum LceState {
        SHOW_LOADING,
        SHOW_ERROR,
        SHOW_CONTENT
    }

    public void setStateShowContent() {
        this.state = LceState.SHOW_CONTENT;
    }

    public void setStateShowLoading() {
        this.state = LceState.SHOW_LOADING;
    }

    public void setStateShowError(Throwable error) {
        this.error = error;
        this.state = LceState.SHOW_ERROR;
    }

    public void setPersonalDetailsStep() {
        this.step = Step.PERSONAL_DETAILS;
    }

    public void setInterestsStep() {
        this.step = Step.INTERESTS;
    }

    public boolean isInterestsStep() {
        return this.step == Step.INTERESTS;
    }

    @Override public void apply(ProfileView view, boolean retained) {
        if (state == LceState.SHOW_CONTENT) {
            if (step == Step.PERSONAL_DETAILS) {
                view.showPersonalDetails();
            } else if (step == Step.INTERESTS) {
                view.showInterests();
            }
        } else if (state == LceState.SHOW_ERROR) {
            view.showError(error);
        }
    }

    @Override public void saveInstanceState(Bundle out) {
        // The stored numbers depend on enum order: PERSONAL_DETAILS is saved as 0 and INTERESTS as
        // 1, so reordering the constants would restore a different step.
        out.putInt("step", step.ordinal());
        out.putInt("state", state.ordinal());

        // An absent key means null; restoreInstanceState checks containsKey and otherwise leaves
        // the field as it was.
        if (error != null) {
            out.putSerializable("error", error);
        }

        if (profile != null) {
            out.putString("profile", profile.toJsonString());
        }
    }

    @Override public RestorableViewState<ProfileView> restoreInstanceState(Bundle in) {
        // A bundle without these keys gives 0 from getInt, which restores PERSONAL_DETAILS and
        // SHOW_LOADING.
        step = Step.values()[in.getInt("step")];
        state = LceState.values()[in.getInt("state")];

        if (in.containsKey("profile")) {
            profile = AbstractRRO.fromJson(UserProfileRRO.class, in.getString("profile"));
        }

        if (in.containsKey("error")) {
            error = ((Throwable) in.getSerializable("error"));
        }

        return this;
    }
}
