/*
 * Gives a flat, ordered map of profile values keyed by their JSON names, seeded from a parsed
 * UserProfileRRO, and writes that map back out as JSON. Values are read through get with unchecked
 * casts and changed through set. The map is serialized by a Gson that uses the same gender
 * adapters and yyyy-MM-dd date format as the profile parser.
 */
package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import no.dravanor.loyaltyapp.components.identity.api.serializers.GenderDeserializer;
import no.dravanor.loyaltyapp.components.identity.api.serializers.GenderSerializer;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePersonalDetails {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Gender.class, new GenderDeserializer())
            .registerTypeAdapter(Gender.class, new GenderSerializer())
            .setDateFormat("yyyy-MM-dd")
            .create();

    /**
     * A LinkedHashMap keeps keys in insertion order. toJson therefore writes them in the order the
     * parsed custom properties supplied them, with each typed field placed where its key first
     * appeared.
     */
    private final HashMap<String, Object> properties = new LinkedHashMap<>();

    public ProfilePersonalDetails() {
        this(new UserProfileRRO());
    }

    ProfilePersonalDetails(UserProfileRRO profile) {
        // Custom properties go in first, and the typed fields then overwrite keys with the same
        // name; a replaced key keeps its first position. As a result, "birthday" holds a Date,
        // "gender" a Gender and "zip_code" the padded code, rather than the generic values parsed
        // from JSON.
        properties.putAll(profile.customProperties);
        properties.put("first_name", profile.getFirstName());
        properties.put("last_name", profile.getLastName());
        properties.put("birthday", profile.getBirthday());
        properties.put("gender", profile.getGender());
        properties.put("email", profile.getEmail());
        properties.put("address", profile.getAddress());
        properties.put("zip_code", profile.getZipCode());
        properties.put("child_birth_years", profile.getChildBirthYears());
    }

    /**
     * A null name part prints as "null"; for example, first name "A" with no last name gives "A
     * null".
     */
    public String getFullName() {
        return getString("first_name") + " " + getString("last_name");
    }

    public Date getBirthday() {
        return get("birthday");
    }

    public Gender getGender() {
        return get("gender");
    }

    public String getString(String propertyName) {
        return get(propertyName);
    }

    /**
     * The cast is unchecked, so the caller's T decides the type. A stored value of another type,
     * such as a number read through getString, throws ClassCastException where the result is used.
     */
    public <T> T get(String propertyName) {
        return (T) properties.get(propertyName);
    }

    /**
     * A new key is appended at the end of the map, while an existing key keeps its place.
     */
    public void set(String propertyName, Object value) {
        properties.put(propertyName, value);
    }

    public JSONObject toJson() {
        String jsonString = GSON.toJson(properties);
        JSONObject object;
        try {
            object = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            object = new JSONObject();
        }
        return object;
    }

}
