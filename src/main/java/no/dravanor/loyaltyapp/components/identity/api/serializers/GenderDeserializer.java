/*
 * Converts a Gson JSON element into a Gender by reading it as a string and passing that name to
 * Gender.fromName, which does the whole lookup.
 */
package no.dravanor.loyaltyapp.components.identity.api.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import no.dravanor.loyaltyapp.components.identity.api.rro.Gender;

public class GenderDeserializer implements JsonDeserializer<Gender> {
    /**
     * The string is passed on unchanged, so any tolerance for case or surrounding whitespace has
     * to live in fromName.
     */
    @Override
    public Gender deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Reads the plain string GenderSerializer writes; an unknown name gives null.
        return Gender.fromName(json.getAsString());
    }
}
