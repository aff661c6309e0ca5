/*
 * Checks that a UserProfileRRO parsed from JSON writes the interests set by setInterests in toJson
 * and still carries club_level, a key passed through from the parsed JSON.
 */
package no.dravanor.loyaltyapp.components.identity.api.rro;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserProfileRROTest {

    @Test
    public void aProfileSavesItsChangedInterestsAndKeepsTheKeysItDoesNotKnow() throws Exception {
        UserProfileRRO.initBuilder();
        UserProfileRRO profile = AbstractRRO.fromJson(UserProfileRRO.class,
                "{\"first_name\": \"Ola\", \"interests\": [\"Sport\"], \"club_level\": \"Gull\"}");
        // This replaces Sport with Food, so toJson must show the new list and not the parsed one.
        profile.setInterests(Collections.singletonList("Food"));

        JSONObject saved = profile.toJson();
        assertEquals("[\"Food\"]", saved.get("interests").toString());
        // club_level was only in the parsed JSON, and it must survive into the saved body.
        assertEquals("Gull", saved.getString("club_level"));
    }
}
