/*
 * Defines the analytics operations the app calls (identity, aliasing, properties, events,
 * flushing) and a small Properties builder that wraps a JSONObject. Callers build a Properties
 * with withPair or chained put calls, combine sets with merge, and pass them to track or
 * setProperties, which implementations read through toJson.
 */
package no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public interface Tracker {
    void alias(String alias);
    void identify(String userId);
    void setProperties(Properties properties);
    void clearSuperProperties();
    void reset();
    void track(String event);
    void track(String event, Properties properties);
    void flush();

    public class Properties {
        private JSONObject json = new JSONObject();

        public static Properties withPair(String key, Object value) {
            Properties properties = new Properties();
            properties.put(key, value);
            return properties;
        }

        /**
         * Returns this so calls can be chained, as in withPair(k1, v1).put(k2, v2). If JSONObject
         * rejects the pair, the error is printed and the object is left as it was.
         */
        public Properties put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Builds a new Properties and copies this object's keys first, then the other's, so the
         * other wins on a clash: {a:1, b:2} merged with {b:3} gives {a:1, b:3}. Neither input is
         * changed, though the values are copied by reference.
         */
        public Properties merge(Properties otherProperty) {
            Properties properties = new Properties();
            try {
                properties.extend(this.json);
                properties.extend(otherProperty.json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return properties;
        }

        /**
         * Copies each top-level key of source into this object through put, overwriting any key
         * already present.
         */
        private void extend(JSONObject source) throws JSONException {
            Iterator<String> keysIterator = source.keys();
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                this.put(key, source.get(key));
            }
        }

        public JSONObject toJson() {
            return json;
        }
    }
}
