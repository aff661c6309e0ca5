/*
 * Decodes a Volley response body as text in a charset given by name, such as "UTF-8", and wraps it
 * with cache headers parsed from the response.
 */
package no.dravanor.loyaltyapp.components.networking;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class NetworkResponseWithEncodingParser implements NetworkResponseParser {

    private final String encoding;

    public NetworkResponseWithEncodingParser(String encoding) {
        this.encoding = encoding;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> result;
        try{
            String jsonString = new String(response.data, encoding);
            result = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
