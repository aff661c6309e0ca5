/*
 * Models a member profile that is parsed from and written to JSON with Gson, keeping every
 * top-level key of the parsed JSON in customProperties beside the typed fields. The Deserializer
 * and Serializer registered by initBuilder both go through REFLECTIVE_GSON for the typed fields,
 * then merge the custom map in or out. ProfilePersonalDetails and ProfileInterests are built from
 * an instance and read it through package-private getters, two of which rewrite their field on
 * read.
 */
package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.api.serializers.GenderDeserializer;
import no.dravanor.loyaltyapp.components.identity.api.serializers.GenderSerializer;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

public class UserProfileRRO extends AbstractRRO {

    private static final Gson REFLECTIVE_GSON = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setDateFormat("yyyy-MM-dd")
            .registerTypeAdapter(Gender.class, new GenderDeserializer())
            .registerTypeAdapter(Gender.class, new GenderSerializer())
            .create();

    @Expose @SerializedName("address") private String address;
    @Expose @SerializedName("birthday") private Date birthday;
    @Expose @SerializedName("child_birth_years") private List<Integer> childBirthYears;
    @Expose @SerializedName("email") private String email;
    @Expose @SerializedName("first_name") private String firstName;
    @Expose @SerializedName("gender") private Gender gender;
    @Expose @SerializedName("interests") private List<String> interests;
    @Expose @SerializedName("last_name") private String lastName;
    @Expose @SerializedName("zip_code") private String zipCode;

    Map<String, Object> customProperties = new LinkedHashMap<>();

    /**
     * Registers both profile adapters and the gender adapters on a fresh builder and hands that
     * builder to AbstractRRO under this class.
     */
    public static void initBuilder() {
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(Gender.class, new GenderDeserializer())
                .registerTypeAdapter(Gender.class, new GenderSerializer())
                .registerTypeAdapter(UserProfileRRO.class, new Deserializer())
                .registerTypeAdapter(UserProfileRRO.class, new Serializer())
                .setDateFormat("yyyy-MM-dd");
        AbstractRRO.registerBuilder(UserProfileRRO.class, builder);
    }

    public ProfilePersonalDetails getPersonalDetails() {
        return new ProfilePersonalDetails(this);
    }

    public ProfileInterests getProfileInterests() {
        return new ProfileInterests(getInterests());
    }

    Gender getGender() {
        return gender;
    }

    String getFirstName() {
        return firstName;
    }

    String getLastName() {
        return lastName;
    }

    Date getBirthday() {
        return birthday;
    }

    String getEmail() {
        return email;
    }

    String getAddress() {
        return address;
    }

    String getZipCode() {
        // A three-character code gets a leading zero and the padded value is stored; for example,
        // "150" becomes "0150". Later calls then see four characters and leave it unchanged. Null
        // and other lengths pass through as they are.
        if (zipCode != null && zipCode.length() == 3) {
            zipCode = '0' + zipCode;
        }
        return zipCode;
    }

    List<String> getInterests() {
        // A missing list is replaced by a stored empty one. Callers can then add to it, and the
        // serializer writes an empty array rather than omitting the key.
        if (interests == null) {
            interests = new ArrayList<>();
        }
        return interests;
    }

    /**
     * Stores the caller's list itself without copying it.
     */
    void setInterests(List<String> interests) {
        this.interests = interests;
    }

    List<Integer> getChildBirthYears() {
        return childBirthYears;
    }

    public static class Serializer implements JsonSerializer<UserProfileRRO> {

        public JsonElement serialize(UserProfileRRO src, Type typeOfSrc, JsonSerializationContext context) {
            // Uses REFLECTIVE_GSON rather than context, since context would route back into this
            // serializer.
            JsonElement jsonElement = REFLECTIVE_GSON.toJsonTree(src);
            JsonObject jsonObject = jsonElement.getAsJsonObject();

            // Custom properties are added after the reflected fields, and only under keys the
            // fields left free, so a field's value wins in the output.
            for (Map.Entry<String, Object> stringObjectEntry : src.customProperties.entrySet()) {
                // Gson omits null fields by default, so a null typed field is absent from the
                // tree. For example, when email is null, a custom "email" entry is written in its
                // place.
                if (!jsonObject.has(stringObjectEntry.getKey())) {
                    jsonObject.add(stringObjectEntry.getKey(), context.serialize(stringObjectEntry.getValue()));
                }
            }

            return jsonElement;
        }

    }

    public static class Deserializer implements JsonDeserializer<UserProfileRRO> {

        public UserProfileRRO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Typed fields are filled by reflection only. Context is not used here, since it would
            // call this deserializer again.
            UserProfileRRO profile = REFLECTIVE_GSON.fromJson(json, UserProfileRRO.class);

            // Every key is copied, not only unknown ones, so the custom map mirrors the whole
            // input object. Input that is not a JSON object makes getAsJsonObject throw.
            for (Map.Entry<String, JsonElement> pair : json.getAsJsonObject().entrySet()) {
                profile.customProperties.put(pair.getKey(), context.deserialize(pair.getValue(), Object.class));
            }

            return profile;
        }

    }

}
