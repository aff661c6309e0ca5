/*
 * Lets Volley run its requests on OkHttp. performRequest copies the Volley request's URL, headers,
 * method and body into an OkHttp request. It executes that request synchronously on a copy of the
 * shared client that carries per-request timeouts. It then rebuilds the result as an Apache
 * HttpResponse for Volley: status, headers and an unread body stream.
 */
package no.dravanor.loyaltyapp.components.networking;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Volley HttpStack that performs requests with an OkHttpClient and hands back Apache responses.
 */
public class OkHttpStack implements HttpStack {

    /**
     * Indexed by Volley's Request.Method constants, GET = 0 to PATCH = 7.
     */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    /**
     * Base client; each call derives a copy with newBuilder, so the timeouts set there never
     * change this one.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The request's timeout, which its retry policy grows, applies to each attempt.
        int timeoutMs = request.getTimeoutMs();
        // The same value bounds connect, read and write separately; for example, 2500 ms gives
        // each phase up to 2500 ms.
        OkHttpClient timedClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Added after the request's own headers, and header() replaces an existing name, so on a
        // clash the additional value wins.
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // getMethod must lie in 0 to 7 to index METHODS; for example, POST (1) maps to "POST". A
        // null body gives the method no request body.
        builder.method(METHODS[request.getMethod()], body == null ? null
                : RequestBody.create(MediaType.parse(request.getBodyContentType()), body));

        Response response = timedClient.newCall(builder.build()).execute();
        // The status line always says HTTP/1.1, whatever protocol OkHttp actually used.
        BasicHttpResponse httpResponse = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), response.code(), response.message()));
        BasicHttpEntity entity = new BasicHttpEntity();
        // The body is handed over as an unread stream, so it is consumed when the entity is read;
        // OkHttp's contentLength is -1 when the length is unknown.
        entity.setContent(response.body().byteStream());
        entity.setContentLength(response.body().contentLength());
        httpResponse.setEntity(entity);
        Headers headers = response.headers();
        // Copies every header line by index, so repeated names stay as separate headers.
        for (int i = 0; i < headers.size(); i++) {
            httpResponse.addHeader(headers.name(i), headers.value(i));
        }
        return httpResponse;
    }
}
