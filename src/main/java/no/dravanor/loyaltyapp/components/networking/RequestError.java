/*
 * Wraps a Volley error as a Throwable and sorts it: timeouts and Volley network errors count as
 * network errors, auth failures as not authorized, and HTTP 404 and 400 are read from the status
 * code. Cause and messages come from the wrapped error.
 */
package no.dravanor.loyaltyapp.components.networking;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class RequestError extends Throwable {

    public static RequestError wrap(VolleyError error) {
        return new RequestError(error);
    }

    private final VolleyError cause;

    public RequestError(VolleyError cause) {
        this.cause = cause;
    }

    public boolean isNetworkError() {
        return cause instanceof TimeoutError || cause instanceof NetworkError;
    }

    public boolean isNotAuthorized() {
        return cause instanceof AuthFailureError;
    }

    public boolean isNotFound() {
        // Errors without a response, such as timeouts, have a null networkResponse, so this check
        // and isBadRequest return false for them.
        return cause.networkResponse != null && cause.networkResponse.statusCode == 404;
    }

    public boolean isBadRequest() {
        return cause.networkResponse != null && cause.networkResponse.statusCode == 400;
    }

    @Override
    public VolleyError getCause() {
        return cause;
    }

    @Override
    public String getMessage() {
        return cause.getMessage();
    }

    @Override
    public String getLocalizedMessage() {
        return cause.getLocalizedMessage();
    }
}
