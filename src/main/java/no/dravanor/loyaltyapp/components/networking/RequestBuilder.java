/*
 * Collects the method, URL, JSON payload, headers and credentials for one Volley request, and
 * create() turns them into a JsonUtf8Request. At create(), credentials go into the URL query for
 * GET and into the JSON body for POST, PUT, DELETE and PATCH. A ResponseHandler typed by the model
 * class turns the response into that model or into an error. Before Lollipop, PATCH is sent as
 * POST with an override header.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.net.Uri;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder<RRO extends AbstractRRO> {
    private final ResponseHandler<RRO> responseHandler;
    private int method;
    private String url;
    private HashMap<String, String> credentials = new HashMap<>();
    private JSONObject payload;
    private HashMap<String, String> headers = new HashMap<>();

    public RequestBuilder(Class<RRO> modelClass) {
        // Set the listeners before create(), which takes the handler's wrappers.
        this.responseHandler = new ResponseHandler<>(modelClass);
    }

    public void setEndpoint(int method, String url) {
        this.method = method;
        this.url = url;

        // Before Lollipop, a HEAD request gets an empty Accept-Encoding header.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP &&
                Request.Method.HEAD == method) {
            addHeader("Accept-Encoding", "");
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP &&
                Request.Method.PATCH == method) {
            // Because the method becomes POST here, authenticate() merges credentials into the
            // body for a rewritten PATCH.
            this.method = Request.Method.POST;
            addHeader("X-Http-Method-Override", "patch");
        }
    }

    public void addToPayload(String property, Object value) {
        // The payload is created on first use, so a request with no payload and no body
        // credentials sends a null body.
        if (payload == null) {
            payload = new JSONObject();
        }
        try {
            // A failed put is printed and that property is left out.
            payload.put(property, value);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void authenticateWith(Authenticator authenticator) {
        // The authenticator receives this builder and adds whatever it needs to it.
        authenticator.authenticate(this);
    }

    public void authenticateWith(String key, String value) {
        // Stored until create(); a repeated key replaces the earlier value.
        credentials.put(key, value);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setOnErrorListener(ErrorListener listener) {
        responseHandler.setOnErrorListener(listener);
    }

    public void setOnResponseListener(ResponseListener<RRO> listener) {
        responseHandler.setOnResponseListener(listener);
    }

    public JsonUtf8Request create() {
        // authenticate() rewrites url and payload in place, so each call of create() adds the
        // credentials again to the already changed values.
        this.authenticate();
        this.logRequest();

        JsonUtf8Request jsonRequest = new JsonUtf8Request(
                method,
                url,
                payload,
                responseHandler.wrapOnResponseListener(),
                responseHandler.wrapOnErrorListener());
        jsonRequest.addHeaders(headers);
        this.applyDefaultRetryPolicy(jsonRequest);

        return jsonRequest;
    }

    private void logRequest() {
    }

    private void authenticate() {
        // Other methods, such as HEAD, get no credentials.
        switch (method) {
            case Request.Method.GET:
                url = appendCredentialsToUrl(url);
                break;
            case Request.Method.POST:
                payload = mergeCredentials(payload);
                break;
            case Request.Method.PUT:
                payload = mergeCredentials(payload);
                break;
            case Request.Method.DELETE:
                payload = mergeCredentials(payload);
                break;
            case Request.Method.PATCH:
                payload = mergeCredentials(payload);
                break;
        }
    }

    private void applyDefaultRetryPolicy(JsonUtf8Request jsonRequest) {
        // Volley timeout of 20000 ms, up to 2 retries, backoff multiplier 2: each retry adds twice
        // the current timeout, so the attempts wait 20 s, 60 s and 180 s.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                    20000,
                    2,
                    (float)2.0);
        jsonRequest.setRetryPolicy(retryPolicy);
    }

    private String appendCredentialsToUrl(String url) {
        StringBuilder urlBuilder = new StringBuilder(url);
        // Appends "?" when absent, or "&" after a last parameter. Every pair ends with "&", e.g.
        // "/x?" + "member_id=5&".
        if (!url.contains("?")) {
            urlBuilder.append("?");
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            urlBuilder.append("&");
        }

        // Pairs follow HashMap order, which is unspecified. For example, "/x?a=1" with {memberId:
        // "5 6"} becomes "/x?a=1&member_id=5%206&".
        Iterator<Map.Entry<String, String>> iterator = credentials.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> credential = iterator.next();
            urlBuilder.append(String.format("%s=%s&",
                    toUnderscore(credential.getKey()),
                    Uri.encode(credential.getValue())));
        }

        return urlBuilder.toString();
    }

    private JSONObject mergeCredentials(JSONObject payload) {
        // Body credentials keep their keys as given, unlike the underscored query names, and
        // replace any payload property with the same key.
        if (payload == null) {
            payload = new JSONObject();
        }
        try {
            Iterator<Map.Entry<String, String>> iterator = credentials.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> credential = iterator.next();
                payload.put(credential.getKey(), credential.getValue());
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    private String toUnderscore(String camelcase) {
        // Puts an underscore before each run of capitals that follows a lowercase letter, then
        // lowercases everything: "memberId" gives "member_id", and "memberID" also gives
        // "member_id".
        return camelcase.replaceAll("([a-z])([A-Z]+)", "$1_$2").toLowerCase();
    }

    public interface Authenticator {
        void authenticate(RequestBuilder requestBuilder);
    }
}
