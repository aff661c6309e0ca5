/*
 * Wraps the member response, whose profile sits under a "properties" key and is read into a
 * UserProfileRRO. initBuilder registers a builder for this class that sends the nested profile
 * through the profile's own deserializer and serializer. It then registers the profile class's
 * builder as well.
 */
package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import no.dravanor.loyaltyapp.components.identity.api.serializers.GenderDeserializer;
import no.dravanor.loyaltyapp.components.identity.api.serializers.GenderSerializer;
import no.dravanor.loyaltyapp.components.networking.AbstractRRO;

public class UserRRO extends AbstractRRO {

    @Expose
    private UserProfileRRO properties;

    public static void initBuilder() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Gender.class, new GenderDeserializer());
        builder.registerTypeAdapter(Gender.class, new GenderSerializer());
        builder.registerTypeAdapter(UserProfileRRO.class, new UserProfileRRO.Deserializer());
        builder.registerTypeAdapter(UserProfileRRO.class, new UserProfileRRO.Serializer());
        // Only fields marked @Expose are read, which in this class means just properties.
        builder.excludeFieldsWithoutExposeAnnotation();
        AbstractRRO.registerBuilder(UserRRO.class, builder);
        UserProfileRRO.initBuilder();
    }

    /**
     * Returns null if the response had no "properties" object.
     */
    public UserProfileRRO getProfile() {
        return properties;
    }

}
