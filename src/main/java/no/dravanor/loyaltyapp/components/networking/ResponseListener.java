/*
 * Adapts Volley's one-argument Response.Listener to a callback that also gets the JSON payload,
 * which is null when called through the one-argument form.
 */
package no.dravanor.loyaltyapp.components.networking;

import com.android.volley.Response;

import org.json.JSONObject;

public abstract class ResponseListener<RRO> implements Response.Listener<RRO> {
    public abstract void onResponse(RRO response, JSONObject responsePayload);

    public void onResponse(RRO response) {
        onResponse(response, null);
    }
}
