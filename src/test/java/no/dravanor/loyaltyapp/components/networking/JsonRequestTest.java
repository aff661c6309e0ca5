/*
 * Starts a JDK HttpServer on a free port before each test and stops it afterwards. Each sending
 * test builds a request with RequestBuilder, passes it to a NetworkController on an OkHttpClient
 * and waits for one outcome. The response and error listeners both store into outcome, so send
 * returns either an EchoRRO or a RequestError. The GET test only inspects the built URL and sends
 * nothing.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.os.Looper;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Requests go through RequestBuilder, JsonUtf8Request and OkHttpStack to a server on this machine
 * that answers with the JSON body it got plus the X-Member-Token header, and on /refuse also with
 * an errorType.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonRequestTest {

    static class EchoRRO extends AbstractRRO {
        @Expose String name;
        @Expose String apiKey;
        @Expose String token;
    }

    private HttpServer server;
    /**
     * Holds whichever of a response or an error arrives. JUnit makes a fresh test instance per
     * test, so it starts at null, and send waits on that.
     */
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which post reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // With \A as the delimiter, next() returns the whole body as one token.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            JsonObject answer = new JsonParser().parse(body).getAsJsonObject();
            // Copies the header into the answer so the test can see that it reached the server.
            answer.addProperty("token", exchange.getRequestHeaders().getFirst("X-Member-Token"));
            if (exchange.getRequestURI().getPath().equals("/refuse")) {
                // An errorType key in a 200 body is what the client turns into an ApiError, as the
                // second test checks.
                answer.addProperty("errorType", "MISSING_BONUS_POINTS");
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 text, which differs from the character
            // count: "Kåre" is 4 characters but 5 bytes.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Delay 0 stops the server at once, before the next test starts its own.
        server.stop(0);
    }

    @Test
    public void aJsonAnswerComesBackParsed() throws Exception {
        RequestBuilder<EchoRRO> builder = post("/echo");
        builder.addToPayload("name", "Kåre");
        // For a POST the credential travels in the payload, so apiKey comes back in the echoed
        // body.
        builder.authenticateWith("apiKey", "local-api-key");
        builder.addHeader("X-Member-Token", "token-1");

        EchoRRO echo = (EchoRRO) send(builder);

        assertEquals("Kåre", echo.name);
        assertEquals("local-api-key", echo.apiKey);
        assertEquals("token-1", echo.token);
    }

    @Test
    public void aBodyWithErrorTypeComesBackAsAnApiError() throws Exception {
        // The server still answers 200; the errorType alone makes this an error whose message is
        // that type.
        RequestError error = (RequestError) send(post("/refuse"));

        assertTrue(error.getCause() instanceof ResponseHandler.ApiError);
        assertEquals("MISSING_BONUS_POINTS", error.getMessage());
    }

    @Test
    public void aGetCarriesItsCredentialsAfterTheQueryItHas() {
        RequestBuilder<EchoRRO> builder = new RequestBuilder<>(EchoRRO.class);
        builder.setEndpoint(Request.Method.GET, "http://127.0.0.1/offers?page=2");
        builder.authenticateWith("password", "1234");

        // For a GET the credential is appended after the existing query as password=1234&,
        // including the trailing &.
        assertEquals("http://127.0.0.1/offers?page=2&password=1234&", builder.create().getUrl());
    }

    private RequestBuilder<EchoRRO> post(String path) {
        RequestBuilder<EchoRRO> builder = new RequestBuilder<>(EchoRRO.class);
        // The port is only known once the server has started, so the URL is built for each
        // request.
        builder.setEndpoint(Request.Method.POST, "http://127.0.0.1:" + server.getAddress().getPort() + path);
        builder.setOnResponseListener(new ResponseListener<EchoRRO>() {
            @Override
            public void onResponse(EchoRRO response, JSONObject responsePayload) {
                outcome.set(response);
            }
        });
        // Errors land in the same outcome as responses, and each caller casts to the type it
        // expects.
        builder.setOnErrorListener(outcome::set);
        return builder;
    }

    /**
     * Answers are delivered on the main looper, which the test runs until one arrives.
     */
    private Object send(RequestBuilder<EchoRRO> builder) throws InterruptedException {
        new NetworkController(new OkHttpClient()).addToRequestQueue(builder.create(), "test");
        // Up to 500 rounds of 10 ms give about five seconds, after which outcome is returned even
        // if it is still null.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            Thread.sleep(10);
            // Each round runs the pending main-looper work, so a delivered answer reaches the
            // listener.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.get();
    }
}
