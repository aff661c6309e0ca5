/*
 * Part of the stand-in for the app's loyalty backend (see StubServer):
 * Stores (GET /mobile/stores, the app's shops api): by name, or with latitude and longitude by
 * great-circle distance from that point, each with its distance in metres.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.HttpError;

class Stores {

    static class Store {
        int id;
        String name;
        String address;
        String postcode;
        String city;
        String openingHours;
        String phone;
        double latitude;
        double longitude;
    }

    private static final double EARTH_RADIUS_METRES = 6371008.8;

    private final StubServer server;

    Stores(StubServer server) {
        this.server = server;
    }

    void handle(HttpExchange exchange) throws IOException {
        StubServer.requireMethod(exchange, "GET");
        server.checkApiKey(exchange);
        Map<String, String> query = StubServer.query(exchange);
        List<JsonObject> stores = new ArrayList<>();
        for (Store store : server.data.stores) {
            stores.add(server.gson.toJsonTree(store).getAsJsonObject());
        }
        if (query.containsKey("latitude") || query.containsKey("longitude")) {
            double latitude;
            double longitude;
            try {
                latitude = Double.parseDouble(query.get("latitude"));
                longitude = Double.parseDouble(query.get("longitude"));
            } catch (NullPointerException | NumberFormatException e) {
                throw new HttpError(400);
            }
            for (JsonObject store : stores) {
                store.addProperty("distance", (double) Math.round(distance(latitude, longitude,
                        store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble())));
            }
            stores.sort(Comparator.comparingDouble(store -> store.get("distance").getAsDouble()));
        } else {
            Collator collator = Collator.getInstance(new Locale("nb", "NO"));
            stores.sort((a, b) -> collator.compare(a.get("name").getAsString(), b.get("name").getAsString()));
        }
        JsonArray data = new JsonArray();
        for (JsonObject store : stores) {
            data.add(store);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        server.sendJson(exchange, answer);
    }

    private static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLatitude = Math.toRadians(latitude2 - latitude1);
        double dLongitude = Math.toRadians(longitude2 - longitude1);
        double a = Math.pow(Math.sin(dLatitude / 2), 2) + Math.cos(Math.toRadians(latitude1))
                * Math.cos(Math.toRadians(latitude2)) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }
}
