/*
 * Gives model classes Gson-based JSON conversion with a parser that can be configured per class. A
 * static registry maps each model class to a GsonBuilder, and lookups fall back to a default
 * builder that serializes only @Expose fields and uses the pattern year-month-day
 * hours:minutes:seconds. fromJson and toJsonString build a fresh Gson from the resolved builder on
 * every call, so registerBuilder affects all later conversions of that class.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract Request Response Object, superwrapper for GSON
 */
public abstract class AbstractRRO extends Observable {

    /**
     * Keyed by exact class, so a subclass of a registered model does not inherit its builder.
     */
    private static Map<Class<? extends AbstractRRO>, GsonBuilder> builders = new HashMap<>();

    public static <T extends AbstractRRO> T fromJson(Class<T> model, String json) {
        return getParser(model).fromJson(json, model);
    }

    /**
     * Replaces any builder registered earlier for the same class.
     */
    public static void registerBuilder(Class<? extends AbstractRRO> model, GsonBuilder builder) {
        builders.put(model, builder);
    }

    public static Gson getParser(Class<? extends AbstractRRO> model) {
        return getBuilder(model).create();
    }

    public static GsonBuilder getBuilder(Class<? extends AbstractRRO> model) {
        GsonBuilder builder;
        if(builders.containsKey(model)) {
            Log.d("RRO", "getBuilder(" + model.getCanonicalName() + ") exists!");
            builder = builders.get(model);
        } else {
            Log.d("RRO", "getBuilder(" + model.getCanonicalName() + ") fallback to default");
            builder = getDefaultBuilder();
        }
        return builder;
    }

    public static GsonBuilder getDefaultBuilder() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return builder;
    }

    /**
     * Round-trips through the Gson string and returns null if org.json rejects it.
     */
    public JSONObject toJson() {
        JSONObject object;
        try { object = new JSONObject(toJsonString());
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    public String toJsonString() {
        return getParser(getClass()).toJson(this);
    }
}
