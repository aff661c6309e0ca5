/*
 * Part of the stand-in for the app's loyalty backend (see StubServer):
 * members and SMS tokens under /v1/loyalty_clubs/{club}/members/{msisdn} (the app's identity api).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Member;

class Identity {

    private static final Pattern PATH =
            Pattern.compile("/v1/loyalty_clubs/([^/]+)/members/([0-9]+)(/send_token)?");

    private final StubServer server;
    private final Random random = new SecureRandom();

    Identity(StubServer server) {
        this.server = server;
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        Matcher matcher = PATH.matcher(path);
        if (!matcher.matches()) {
            throw new HttpError(404);
        }
        if (!matcher.group(1).equals(server.data.loyaltyClub)) {
            throw new HttpError(403);
        }
        String msisdn = matcher.group(2);
        String method = exchange.getRequestMethod();
        // Below API 21 the app sends PATCH as POST with this header.
        if (method.equals("POST")
                && "patch".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("X-Http-Method-Override"))) {
            method = "PATCH";
        }
        String memberToken = exchange.getRequestHeaders().getFirst("X-Member-Token");

        if (matcher.group(3) != null) {
            StubServer.requireMethod(exchange, "POST");
            checkPublicToken(exchange);
            String token = String.format("%04d", random.nextInt(10000));
            server.tokens.put(msisdn, token);
            System.setProperty(StubServer.SMS_PROPERTY + msisdn, token);
            System.out.println("stubserver: SMS to +" + msisdn + ": Din kode er " + token);
            server.sendJson(exchange, new JsonObject());
            return;
        }
        switch (method) {
            case "HEAD":
                checkPublicToken(exchange);
                StubServer.send(exchange, server.members.containsKey(msisdn) ? 200 : 404, null, null);
                break;
            case "GET":
                server.sendJson(exchange, answer(known(msisdn, memberToken)));
                break;
            case "PUT": {
                if (memberToken == null || !memberToken.equals(server.tokens.get(msisdn))) {
                    throw new HttpError(401);
                }
                JsonObject properties = properties(exchange);
                Member member = server.members.get(msisdn);
                if (member == null) {
                    member = new Member();
                    member.msisdn = msisdn;
                    member.level = server.data.memberLevels.get(0);
                    server.members.put(msisdn, member);
                }
                member.properties = properties;
                server.sendJson(exchange, answer(member));
                break;
            }
            case "PATCH": {
                Member member = known(msisdn, memberToken);
                for (Map.Entry<String, JsonElement> property : properties(exchange).entrySet()) {
                    member.properties.add(property.getKey(), property.getValue());
                }
                server.sendJson(exchange, answer(member));
                break;
            }
            default:
                throw new HttpError(405);
        }
    }

    private void checkPublicToken(HttpExchange exchange) {
        if (!server.data.customerPublicToken.equals(
                exchange.getRequestHeaders().getFirst("X-Customer-Public-Token"))) {
            throw new HttpError(403);
        }
    }

    /** 404 for an unknown number, 401 for a wrong or missing token. */
    private Member known(String msisdn, String token) {
        if (!server.members.containsKey(msisdn)) {
            throw new HttpError(404);
        }
        return server.member(msisdn, token);
    }

    private static JsonObject properties(HttpExchange exchange) throws IOException {
        JsonElement properties = StubServer.body(exchange).get("properties");
        if (properties == null || !properties.isJsonObject()) {
            throw new HttpError(400);
        }
        return properties.getAsJsonObject();
    }

    private static JsonObject answer(Member member) {
        JsonObject answer = new JsonObject();
        answer.add("properties", member.properties);
        return answer;
    }
}
