/*
 * Part of the stand-in for the app's loyalty backend (see StubServer):
 * Offers under /offers/ (the app's coupons api): POST with a JSON body holding apiKey and, with a
 * session, countryCode, mobileNumber and password (the member's token). Refusals the app reads
 * come as 200 with an errorType, since only those reach it as an ApiError.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Member;

class Offers {

    static class Collection {
        int collectionId;
        String name;
        List<Offer> offers;
    }

    static class Offer {
        int offerId;
        String storeName;
        String offerHeader;
        String offerInfo;
        String startDatetime;
        String endDatetime;
        Integer limitedTo;
        String requiredLevel;
        int activationSeconds;
    }

    private final StubServer server;

    Offers(StubServer server) {
        this.server = server;
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        StubServer.requireMethod(exchange, "POST");
        JsonObject body = StubServer.body(exchange);
        if (!server.data.apiKey.equals(string(body, "apiKey"))) {
            throw new HttpError(403);
        }
        Member member = string(body, "mobileNumber") == null ? null
                : server.member(string(body, "countryCode") + string(body, "mobileNumber"),
                        string(body, "password"));
        JsonObject answer = new JsonObject();
        if (path.equals("/offers/getactive")) {
            JsonArray collections = new JsonArray();
            for (Collection collection : server.data.offerCollections) {
                JsonArray offers = new JsonArray();
                for (Offer offer : collection.offers) {
                    if (isActive(offer)) {
                        offers.add(toJson(offer, member, server.baseUrl(exchange)));
                    }
                }
                if (offers.size() > 0) {
                    JsonObject json = new JsonObject();
                    json.addProperty("collectionId", collection.collectionId);
                    json.addProperty("name", collection.name);
                    json.add("offers", offers);
                    collections.add(json);
                }
            }
            answer.add("collections", collections);
            server.sendJson(exchange, answer);
            return;
        }
        if (!path.equals("/offers/useoffer") && !path.equals("/offers/like") && !path.equals("/offers/unlike")) {
            throw new HttpError(404);
        }
        if (member == null) {
            throw new HttpError(401);
        }
        Offer offer = find(body.get("offerId"));
        if (offer == null) {
            answer.addProperty("errorType", "OFFER_NOT_FOUND");
        } else if (path.equals("/offers/like")) {
            member.likedOffers.add(offer.offerId);
            answer.addProperty("liked", true);
        } else if (path.equals("/offers/unlike")) {
            member.likedOffers.remove(offer.offerId);
            answer.addProperty("unliked", true);
        } else {
            activate(member, offer, answer);
        }
        server.sendJson(exchange, answer);
    }

    private void activate(Member member, Offer offer, JsonObject answer) {
        List<String> levels = server.data.memberLevels;
        Long until = member.activatedUntil.get(offer.offerId);
        int used = member.offerUses.getOrDefault(offer.offerId, 0);
        long now = new Date().getTime();
        if (offer.requiredLevel != null && levels.indexOf(member.level) < levels.indexOf(offer.requiredLevel)) {
            answer.addProperty("errorType", "MISSING_BONUS_POINTS");
            answer.addProperty("requiredMemberStatus", offer.requiredLevel);
        } else if (until != null && until > now) {
            answer.addProperty("errorType", "OFFER_ALREADY_ACTIVE");
        } else if (offer.limitedTo != null && used >= offer.limitedTo) {
            answer.addProperty("errorType", "OFFER_USED_UP");
        } else {
            until = (now / 1000 + offer.activationSeconds) * 1000;
            member.activatedUntil.put(offer.offerId, until);
            member.offerUses.put(offer.offerId, used + 1);
            answer.addProperty("activatedUntil", format().format(new Date(until)));
        }
    }

    private JsonObject toJson(Offer offer, Member member, String baseUrl) {
        int likes = 0;
        for (Member other : server.members.values()) {
            likes += other.likedOffers.contains(offer.offerId) ? 1 : 0;
        }
        Long until = member == null ? null : member.activatedUntil.get(offer.offerId);
        JsonObject json = new JsonObject();
        json.addProperty("offerId", offer.offerId);
        json.addProperty("storeName", offer.storeName);
        json.addProperty("offerHeader", offer.offerHeader);
        json.addProperty("offerInfo", offer.offerInfo);
        json.addProperty("startDatetime", offer.startDatetime);
        json.addProperty("endDatetime", offer.endDatetime);
        if (until != null && until > new Date().getTime()) {
            json.addProperty("activatedUntil", format().format(new Date(until)));
        }
        json.addProperty("limitedUse", offer.limitedTo != null ? "YES" : "NO");
        if (offer.limitedTo != null) {
            json.addProperty("limitedTo", offer.limitedTo);
        }
        json.addProperty("likedByUser", member != null && member.likedOffers.contains(offer.offerId) ? "YES" : "NO");
        json.addProperty("numberOfTimesUsedByUser",
                member == null ? 0 : member.offerUses.getOrDefault(offer.offerId, 0));
        json.addProperty("numberOfTotalLikes", likes);
        JsonObject file = new JsonObject();
        file.addProperty("originalUrl", baseUrl + StubServer.IMAGE_PATH);
        file.addProperty("originalWidth", server.imageWidth);
        file.addProperty("originalHeight", server.imageHeight);
        file.addProperty("thumbnailUrl", baseUrl + StubServer.IMAGE_PATH);
        file.addProperty("thumbnailWidth", server.imageWidth);
        file.addProperty("thumbnailHeight", server.imageHeight);
        json.add("offerFile", file);
        return json;
    }

    /** The active offer with this id, or null. */
    private Offer find(JsonElement offerId) {
        if (offerId == null || !offerId.isJsonPrimitive()) {
            throw new HttpError(400);
        }
        for (Collection collection : server.data.offerCollections) {
            for (Offer offer : collection.offers) {
                if (String.valueOf(offer.offerId).equals(offerId.getAsString()) && isActive(offer)) {
                    return offer;
                }
            }
        }
        return null;
    }

    private static boolean isActive(Offer offer) {
        try {
            Date now = new Date();
            return !now.before(format().parse(offer.startDatetime)) && !now.after(format().parse(offer.endDatetime));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app reads these times as Oslo local time. */
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Europe/Oslo"));
        return format;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
