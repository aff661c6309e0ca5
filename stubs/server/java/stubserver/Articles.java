/*
 * Part of the stand-in for the app's loyalty backend (see StubServer):
 * Article categories (GET /mobile/categories?menuItem=...) and article pages
 * (GET /mobile/articles/{id}), the app's loyalty articles api. Opening a page with the member
 * headers marks the article read for that member.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.StubServer.HttpError;
import stubserver.StubServer.Member;

class Articles {

    static class Category {
        int id;
        String name;
        String menuItem;
        List<Article> articles;
    }

    static class Article {
        int id;
        String title;
        String body;
        boolean thumbnail;
    }

    private final StubServer server;

    Articles(StubServer server) {
        this.server = server;
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        StubServer.requireMethod(exchange, "GET");
        if (path.startsWith("/mobile/articles/")) {
            Article article = find(path.substring("/mobile/articles/".length()));
            Member member = server.headerMember(exchange);
            if (member != null) {
                member.readArticles.add(article.id);
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(article.title)
                    + "</title></head><body><h1>" + escape(article.title) + "</h1><p>" + escape(article.body)
                    + "</p></body></html>";
            StubServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        server.checkApiKey(exchange);
        Member member = server.headerMember(exchange);
        String menuItem = StubServer.query(exchange).get("menuItem");
        String baseUrl = server.baseUrl(exchange);
        JsonArray categories = new JsonArray();
        for (Category category : server.data.articleCategories) {
            if (menuItem != null && !menuItem.equals(category.menuItem)) {
                continue;
            }
            JsonArray articles = new JsonArray();
            for (Article article : category.articles) {
                JsonObject json = new JsonObject();
                json.addProperty("id", article.id);
                json.addProperty("title", article.title);
                json.addProperty("url", baseUrl + "/mobile/articles/" + article.id);
                if (article.thumbnail) {
                    JsonObject thumbnail = new JsonObject();
                    thumbnail.addProperty("url", baseUrl + StubServer.IMAGE_PATH);
                    thumbnail.addProperty("width", server.imageWidth);
                    thumbnail.addProperty("height", server.imageHeight);
                    json.add("thumbnail", thumbnail);
                }
                json.addProperty("readConfirmed", member != null && member.readArticles.contains(article.id));
                articles.add(json);
            }
            JsonObject json = new JsonObject();
            json.addProperty("id", category.id);
            json.addProperty("name", category.name);
            json.add("articles", articles);
            categories.add(json);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", categories);
        server.sendJson(exchange, answer);
    }

    private Article find(String id) {
        for (Category category : server.data.articleCategories) {
            for (Article article : category.articles) {
                if (String.valueOf(article.id).equals(id)) {
                    return article;
                }
            }
        }
        throw new HttpError(404);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
