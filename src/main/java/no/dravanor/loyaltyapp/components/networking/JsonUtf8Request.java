/*
 * Volley request that sends a JSON object as the body and yields the response body as a String
 * decoded as UTF-8 by a fixed parser. Callers can add headers before the request is queued.
 */
package no.dravanor.loyaltyapp.components.networking;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the payload as a JSON body (none when null) and gives the response body as UTF-8 text.
 */
public class JsonUtf8Request extends JsonRequest<String> {

    private final NetworkResponseParser parser = new NetworkResponseWithEncodingParser("UTF-8");
    /**
     * Returned as it is by getHeaders, so whatever addHeaders puts here before sending goes out; a
     * repeated key keeps the last value.
     */
    private final Map<String, String> headers = new HashMap<>();

    public JsonUtf8Request(int method, String url, JSONObject payload,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A null payload gives JsonRequest null body text, so the request carries no body.
        super(method, url, payload == null ? null : payload.toString(), listener, errorListener);
    }

    public void addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return parser.parseNetworkResponse(response);
    }
}
