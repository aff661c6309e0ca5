package no.dravanor.loyaltyapp.components.coupons.api.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads the JSON strings "YES" and "NO" written by BooleanSerializer. Returns the shared Boolean
 * instances, because listeners compare them by reference.
 */
public class BooleanDeserializer implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return Boolean.valueOf("YES".equals(json.getAsString()));
    }
}
