/*
 * Stand-in for the app's loyalty backend, which cannot be had here: identity members and SMS
 * tokens, offers (coupons), article categories and article pages, points and stores. Written from
 * the request and response classes in the app's code. It loads stubs/server/data.json at start and
 * keeps members, tokens, likes, offer uses and read articles in memory after that.
 *
 * Alone, from the project root:
 *   javac -d /tmp/stubserver -cp <gson jar> stubs/server/java/stubserver/*.java
 *   java -cp /tmp/stubserver:<gson jar> stubserver.StubServer [port]
 * Tests call StubServer.ensureStarted() and read SMS tokens with lastToken(msisdn).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    public static final int DEFAULT_PORT = 8089;
    static final String IMAGE_PATH = "/images/placeholder.png";
    private static final String STARTED_PROPERTY = "stubserver.started";
    static final String SMS_PROPERTY = "stubserver.sms.";

    private static StubServer running;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Data data;
    final Map<String, Member> members = new LinkedHashMap<>();
    /** The token each number may use now: the last one sent by SMS, or the seeded one. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final byte[] image;
    final int imageWidth;
    final int imageHeight;

    private final int port;
    private final Identity identity = new Identity(this);
    private final Offers offers = new Offers(this);
    private final Articles articles = new Articles(this);
    private final Points points = new Points(this);
    private final Stores stores = new Stores(this);

    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, true);
    }

    /**
     * Starts the server on the default port the first time; later calls return the same one.
     * Robolectric loads this class once per sandbox, so a copy loaded after the server was started
     * by another copy does not listen again; lastToken works on either.
     */
    public static synchronized StubServer ensureStarted() throws IOException {
        if (running == null) {
            running = new StubServer(DEFAULT_PORT, System.getProperty(STARTED_PROPERTY) == null);
            System.setProperty(STARTED_PROPERTY, "true");
        }
        return running;
    }

    /** The token last sent by SMS to the number (country code and national number, no '+'). */
    public String lastToken(String msisdn) {
        return System.getProperty(SMS_PROPERTY + msisdn);
    }

    StubServer(int port, boolean listen) throws IOException {
        this.port = port;
        try (Reader reader = new InputStreamReader(
                Files.newInputStream(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        for (Member member : data.members) {
            members.put(member.msisdn, member);
            tokens.put(member.msisdn, member.token);
        }
        image = Files.readAllBytes(Paths.get("stubs/server/placeholder.png"));
        imageWidth = ByteBuffer.wrap(image).getInt(16);
        imageHeight = ByteBuffer.wrap(image).getInt(20);

        if (!listen) {
            return;
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // No executor is set, so requests are handled one at a time on the server's thread.
        server.createContext("/", this::dispatch);
        server.start();
        System.out.println("stubserver: listening on http://127.0.0.1:" + port + "/");
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/v1/loyalty_clubs/")) {
                identity.handle(exchange, path);
            } else if (path.startsWith("/offers/")) {
                offers.handle(exchange, path);
            } else if (path.equals("/mobile/categories") || path.startsWith("/mobile/articles/")) {
                articles.handle(exchange, path);
            } else if (path.equals("/mobile/points/") || path.equals("/mobile/points")) {
                points.handle(exchange);
            } else if (path.equals("/mobile/stores")) {
                stores.handle(exchange);
            } else if (path.equals(IMAGE_PATH)) {
                send(exchange, 200, "image/png", image);
            } else {
                throw new HttpError(404);
            }
        } catch (HttpError e) {
            send(exchange, e.status, null, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, null, null);
        } finally {
            exchange.close();
        }
    }

    static void requireMethod(HttpExchange exchange, String method) {
        if (!exchange.getRequestMethod().equals(method)) {
            throw new HttpError(405);
        }
    }

    void checkApiKey(HttpExchange exchange) {
        if (!data.apiKey.equals(exchange.getRequestHeaders().getFirst("X-Api-Key"))) {
            throw new HttpError(403);
        }
    }

    /** The member named by the X-Msisdn and X-Member-Token headers; null when there is no X-Msisdn. */
    Member headerMember(HttpExchange exchange) {
        String msisdn = exchange.getRequestHeaders().getFirst("X-Msisdn");
        return msisdn == null ? null
                : member(msisdn, exchange.getRequestHeaders().getFirst("X-Member-Token"));
    }

    /** The member with this number, if the token is the one issued to it; else 401. */
    Member member(String msisdn, String token) {
        Member member = members.get(msisdn);
        if (member == null || token == null || !token.equals(tokens.get(msisdn))) {
            throw new HttpError(401);
        }
        return member;
    }

    String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port);
    }

    static JsonObject body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        try {
            JsonElement json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                throw new HttpError(400);
            }
            return json.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw new HttpError(400);
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> parameters = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    parameters.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                }
            }
        }
        return parameters;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8",
                gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** A null body sends none (as HEAD needs). */
    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status) {
            super(null, null, false, false);
            this.status = status;
        }
    }

    static class Data {
        String apiKey;
        String loyaltyClub;
        String customerPublicToken;
        List<String> memberLevels;
        String currency;
        double discountPerPoint;
        List<Member> members;
        List<Offers.Collection> offerCollections;
        List<Articles.Category> articleCategories;
        List<Stores.Store> stores;
    }

    static class Member {
        String msisdn;
        String token;
        String level;
        int points;
        JsonObject properties = new JsonObject();
        transient Set<Integer> likedOffers = new HashSet<>();
        transient Map<Integer, Integer> offerUses = new HashMap<>();
        transient Map<Integer, Long> activatedUntil = new HashMap<>();
        transient Set<Integer> readArticles = new HashSet<>();
    }
}
