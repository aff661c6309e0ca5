/*
 * Builds the Volley listeners for one request type. The raw body is parsed into a JSONObject, and
 * a body that holds an error-type key becomes an ApiError sent to the error listener. Any other
 * body is parsed into the model class and passed, with its JSON, to the response listener. Parse
 * failures become a Volley ParseError. Both wrappers are created once and cached; the error
 * wrapper is built from onError as it is on the first request, so setOnErrorListener must come
 * before that.
 */
package no.dravanor.loyaltyapp.components.networking;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandler<RRO extends AbstractRRO> {

    private final Class<RRO> modelClass;

    private ResponseListener<RRO> onResponse;
    private Response.Listener<String> onResponseWrapper;

    private ErrorListener onError;
    private Response.ErrorListener onErrorWrapper;

    public ResponseHandler(Class<RRO> modelClass) {
        this.modelClass = modelClass;
    }

    public void setOnResponseListener(ResponseListener<RRO> onResponse) {
        this.onResponse = onResponse;
    }

    public void setOnErrorListener(ErrorListener onError) {
        this.onError = onError;
    }

    public Response.Listener<String> wrapOnResponseListener() {
        // Created lazily and reused; it reads onResponse at call time, so a later
        // setOnResponseListener still takes effect.
        if (onResponseWrapper == null) {
            onResponseWrapper = new Response.Listener<String>() {
                @Override
                public void onResponse(String object) {
                    try {
                        JSONObject parsedResponse = parseJsonResponse(object);
                        // A body with an error type never reaches the model parser.
                        if (isError(parsedResponse)) {
                            onErrorResponse(parsedResponse);
                        }
                        else {
                            RRO rro = AbstractRRO.getParser(modelClass)
                                    .fromJson(parsedResponse.toString(), modelClass);
                            // With no listener set, a parsed success is dropped.
                            if (onResponse != null) {
                                onResponse.onResponse(rro, parsedResponse);
                            }
                        }
                    }
                    catch(JSONException e) {
                        // Bad JSON is reported like any other request error, through the same
                        // cached error wrapper.
                        wrapOnErrorListener().onErrorResponse(new ParseError(e));
                    }
                }

                private JSONObject parseJsonResponse(String stringResponse) throws JSONException {
                    JSONObject jsonResponse;
                    // Handle empty response body
                    if (stringResponse == null || stringResponse.length() == 0 ||
                            stringResponse.equals("null"))
                    {
                        jsonResponse = new JSONObject();
                    }
                    else {
                        if (stringResponse.charAt(0) == '[') {
                            // A top-level array is wrapped under "items", for example "[1,2]"
                            // becomes {"items": [1,2]}, so the model can read it as a field.
                            jsonResponse = new JSONObject("{\"items\": " + stringResponse + "}");
                        }
                        else {
                            jsonResponse = new JSONObject(stringResponse);
                        }
                    }
                    return jsonResponse;
                }

                public void onErrorResponse(JSONObject parsedResponse) {
                    String errorType = getErrorType(parsedResponse);
                    // The error type serves both as the message and as the message of the cause,
                    // and the whole body is attached for handlers.
                    ApiError apiError = new ApiError(errorType, new Throwable(errorType));
                    apiError.parsedResponse = parsedResponse;
                    wrapOnErrorListener().onErrorResponse(apiError);
                }

                private boolean isError(JSONObject parsedResponse) {
                    return getErrorType(parsedResponse) != null;
                }

                private String getErrorType(JSONObject parsedResponse) {
                    // The camelCase key is tried first; a read failure on one key falls through to
                    // the next, and null means no error.
                    String[] errorTypeKeyNames = { "errorType", "error_type" };
                    for (String key : errorTypeKeyNames) {
                        try {
                            if (parsedResponse.has(key)) {
                                return parsedResponse.getString(key);
                            }
                        }
                        catch (JSONException e) {
                        }
                    }
                    return null;
                }
            };
        }
        return onResponseWrapper;
    }

    public Response.ErrorListener wrapOnErrorListener() {
        if (onErrorWrapper == null) {
            onErrorWrapper = ErrorListenerWrapper.wrap(onError);
        }
        return onErrorWrapper;
    }

    /**
     * A Volley error that carries the parsed response body, so handlers can read fields beyond the
     * error type.
     */
    public static class ApiError extends VolleyError {
        public JSONObject parsedResponse;

        public ApiError(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }
}
