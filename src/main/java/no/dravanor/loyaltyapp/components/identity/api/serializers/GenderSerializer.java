/*
 * Turns a Gender into a JSON string primitive for Gson, using the value from getName().
 */
package no.dravanor.loyaltyapp.components.identity.api.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import no.dravanor.loyaltyapp.components.identity.api.rro.Gender;

public class GenderSerializer implements JsonSerializer<Gender> {
    @Override
    public JsonElement serialize(Gender src, Type typeOfSrc, JsonSerializationContext context) {
        // A null Gender yields null rather than a JSON primitive.
        if (src == null) return null;
        return new JsonPrimitive(src.getName());
    }
}
