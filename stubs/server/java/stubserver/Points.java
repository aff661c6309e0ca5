/*
 * Part of the stand-in for the app's loyalty backend (see StubServer):
 * a member's points and what they are worth (GET /mobile/points/, the app's points api).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Member;

class Points {

    private final StubServer server;

    Points(StubServer server) {
        this.server = server;
    }

    void handle(HttpExchange exchange) throws IOException {
        StubServer.requireMethod(exchange, "GET");
        server.checkApiKey(exchange);
        Member member = server.headerMember(exchange);
        if (member == null) {
            throw new HttpError(401);
        }
        JsonObject points = new JsonObject();
        points.addProperty("points", member.points);
        points.addProperty("discount", Math.round(member.points * server.data.discountPerPoint * 100) / 100.0);
        points.addProperty("currency", server.data.currency);
        JsonObject answer = new JsonObject();
        answer.add("data", points);
        server.sendJson(exchange, answer);
    }
}
