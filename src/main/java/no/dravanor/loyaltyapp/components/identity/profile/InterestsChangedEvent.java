/*
 * Event carrying interest names copied into its own list when it is built, so later changes to the
 * source list don't show here, but the getter hands out that internal list itself.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfileInterests;

public class InterestsChangedEvent {

    private final List<String> interests = new ArrayList<>();

    public InterestsChangedEvent(ProfileInterests interests) {
        this.interests.addAll(interests.getInterests());
    }

    public List<String> getInterests() {
        return interests;
    }
}
