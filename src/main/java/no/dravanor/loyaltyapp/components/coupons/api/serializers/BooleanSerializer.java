/*
 * Serializes Boolean values for Gson as the JSON strings "YES" and "NO" rather than JSON true and
 * false, so readers of the output see text values.
 */
package no.dravanor.loyaltyapp.components.coupons.api.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanSerializer implements JsonSerializer<Boolean> {
    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src ? "YES" : "NO");
    }
}
