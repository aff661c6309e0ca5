package no.dravanor.loyaltyapp.components.networking;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Adapts an ErrorListener to Volley, handing it each VolleyError wrapped in a RequestError.
 */
public class ErrorListenerWrapper {

    public static Response.ErrorListener wrap(final ErrorListener listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(RequestError.wrap(error));
            }
        };
    }
}
