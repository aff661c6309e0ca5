package no.dravanor.loyaltyapp.components.networking;

/**
 * Callback for a failed request.
 */
public interface ErrorListener {
    /**
    * Called when a request error has occurred.
    */
    void onErrorResponse(RequestError error);
}
