package no.dravanor.loyaltyapp.components.coupons.api.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Reads the JSON strings "YES" and "NO" written by BooleanSerializer; true/false literals are read
 * as they are. Returns the shared Boolean instances, because listeners compare them by reference.
 */
public class BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return Boolean.valueOf(primitive.getAsBoolean());
        }
        return Boolean.valueOf("YES".equalsIgnoreCase(primitive.getAsString()));
    }
}
