/*
 * Holds a member's interest list and turns it into a JSON body with a single "interests" key.
 */
package no.dravanor.loyaltyapp.components.identity.api.rro;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileInterests {
    private final List<String> interests = new ArrayList<>();

    /**
     * Copies the given list, so later changes to the caller's list are not seen here. A null list
     * throws NullPointerException.
     */
    public ProfileInterests(List<String> interests) {
        this.interests.addAll(interests);
    }

    /**
     * Returns the internal list itself, so edits made through it change what toJson writes.
     */
    public List<String> getInterests() {
        return interests;
    }

    public JSONObject toJson() {
        JSONObject properties = new JSONObject();

        try {
            // The list passes through UserProfileRRO so that its JSON form matches a full
            // profile's, and only the "interests" entry is copied out.
            UserProfileRRO profile = new UserProfileRRO();
            profile.setInterests(interests);

            properties.put("interests", profile.toJson().get("interests"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return properties;
    }
}
