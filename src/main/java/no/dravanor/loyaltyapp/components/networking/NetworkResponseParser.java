/*
 * Package-private contract that turns a raw Volley NetworkResponse into a string Response.
 */
package no.dravanor.loyaltyapp.components.networking;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

interface NetworkResponseParser {
    Response<String> parseNetworkResponse(NetworkResponse response);
}
