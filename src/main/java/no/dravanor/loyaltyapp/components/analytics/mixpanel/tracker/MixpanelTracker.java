/*
 * Sends the app's analytics calls to Mixpanel through one MixpanelAPI instance, turning each
 * Properties argument into its JSONObject before handing it on.
 */
package no.dravanor.loyaltyapp.components.analytics.mixpanel.tracker;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public class MixpanelTracker implements Tracker {
    private final String TAG = "mixpanel";
    private final MixpanelAPI api;

    public MixpanelTracker(MixpanelAPI api) {
        this.api = api;
    }

    /**
     * Gets the shared MixpanelAPI instance for this context and token, then delegates to the other
     * constructor.
     */
    public MixpanelTracker(Context context, String apiToken) {
        this(MixpanelAPI.getInstance(context, apiToken));
    }

    @Override
    public void alias(String alias) {
        // Links the new alias to the distinct id Mixpanel holds at the time of the call, so events
        // recorded before and after the alias belong to one user.
        api.alias(alias, api.getDistinctId());
    }

    @Override
    public void identify(String userId) {
        // Sets the id in two places: the event stream, and the people profile that later people
        // updates are written to.
        identifyEvents(userId);
        identifyPeople(userId);
    }

    private void identifyPeople(String userId) {
        api.getPeople().identify(userId);
    }

    private void identifyEvents(String userId) {
        api.identify(userId);
    }

    @Override
    public void setProperties(Properties properties) {
        // The same JSON goes to both sinks: as super properties, which Mixpanel adds to every
        // later tracked event, and as profile properties on the identified person.
        api.registerSuperProperties(properties.toJson());
        api.getPeople().set(properties.toJson());
    }

    @Override
    public void clearSuperProperties() {
        api.clearSuperProperties();
    }

    @Override
    public void reset() {
        api.reset();
    }

    @Override
    public void track(String event) {
        // Sends an empty JSONObject instead of no properties, so both overloads reach Mixpanel the
        // same way.
        track(event, new Properties());
    }

    @Override
    public void track(String event, Properties properties) {
        api.track(event, properties.toJson());
    }

    @Override
    public void flush() {
        api.flush();
    }

}
