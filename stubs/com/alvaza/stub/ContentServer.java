/*
 * Stand-in for the content server, which can't be had here: a small HTTP server on this machine
 * that serves the four paths the app requests from the data file content.json beside it, paged by
 * page and page_size (or pagesize), answering the server's reply form {code, msg, data}.
 */
package com.alvaza.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ContentServer {
    /** The port the app's api_base_url setting names. */
    public static final int PORT = 8089;
    private static final String API = "/api/v1/reading_news_elder";
    private static HttpServer server;
    private final JsonObject data;

    private ContentServer() throws IOException {
        try (InputStream in = ContentServer.class.getResourceAsStream("content.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts the server on [port] unless one already answers there. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        ContentServer content = new ContentServer();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.createContext("/", content::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/cover.png")) {
            try (InputStream in = ContentServer.class.getResourceAsStream("cover.png")) {
                send(exchange, 200, "image/png", in.readAllBytes());
            }
            return;
        }
        JsonElement reply;
        switch (path) {
            case API + "/flower/menu_list":
                reply = menuList(query, "http://" + exchange.getRequestHeaders().getFirst("Host"));
                break;
            case API + "/flower/article_list":
                reply = articleList(query);
                break;
            case API + "/flower/article_detail":
                reply = articleDetail(query);
                break;
            case API + "/video_editor/gold_coin/joke":
                reply = ok(page(data.getAsJsonArray("jokes"), query, "pagesize"));
                break;
            default:
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement menuList(Map<String, String> query, String origin) {
        JsonArray list = page(data.getAsJsonArray("menus"), query, "page_size");
        for (JsonElement menu : list) {
            JsonObject item = menu.getAsJsonObject();
            String cover = item.get("menu_cover_url").getAsString();
            if (cover.startsWith("/")) item.addProperty("menu_cover_url", origin + cover);
        }
        return ok(listOf(list));
    }

    private JsonElement articleList(Map<String, String> query) {
        String menuId = query.getOrDefault("menu_id", "");
        if (find(data.getAsJsonArray("menus"), "menu_id", menuId) == null) return failure("没有这个分类");
        JsonArray articles = new JsonArray();
        for (JsonElement article : data.getAsJsonArray("articles")) {
            JsonObject item = article.getAsJsonObject();
            if (item.get("menu_id").getAsString().equals(menuId)) {
                JsonObject title = new JsonObject();
                title.add("id", item.get("id"));
                title.add("title", item.get("title"));
                articles.add(title);
            }
        }
        return ok(listOf(page(articles, query, "page_size")));
    }

    private JsonElement articleDetail(Map<String, String> query) {
        JsonObject article = find(data.getAsJsonArray("articles"), "id", query.getOrDefault("id", ""));
        return article == null ? failure("没有这篇文章") : ok(article.deepCopy());
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) return element.getAsJsonObject();
        }
        return null;
    }

    /** The page of [all] that the query's page and [sizeKey] ask for (page 1 and 20 when absent). */
    private static JsonArray page(JsonArray all, Map<String, String> query, String sizeKey) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault(sizeKey, "20"));
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            result.add(all.get(i).deepCopy());
        }
        return result;
    }

    private static JsonObject listOf(JsonArray list) {
        JsonObject object = new JsonObject();
        object.add("list", list);
        return object;
    }

    private static JsonObject ok(JsonElement payload) {
        return reply(0, "success", payload);
    }

    private static JsonObject failure(String msg) {
        return reply(1, msg, JsonNull.INSTANCE);
    }

    private static JsonObject reply(int code, String msg, JsonElement payload) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", msg);
        object.add("data", payload);
        return object;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
