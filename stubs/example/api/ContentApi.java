/*
 * Stand-in for the content API at api.example, which can't be had here. It serves on this
 * machine and answers the app's queries with {"BENKKSTUDIO":[...]}, computed from content.json
 * beside this file. The JVM's proxy settings (http.proxyHost, http.proxyPort) send the app's
 * requests to it, whose URLs stay as they are.
 */
package example.api;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentApi {

    public static HttpServer start() throws IOException, JSONException {
        JSONObject content = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/example/api/content.json")), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean komik = exchange.getRequestURI().getPath().endsWith("/komik/api.php");
            String query = exchange.getRequestURI().getQuery();
            List<JSONObject> items = answer(content.optJSONArray(komik ? "manga" : "series"), komik ? "manga_name" : "category_name", query == null ? "" : query);
            if (items == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = ("{\"BENKKSTUDIO\":" + new JSONArray(items) + "}").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** The items that query asks for, in its order; null for a query that the API doesn't know. */
    static List<JSONObject> answer(JSONArray all, String name, String query) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            items.add(all.optJSONObject(i));
        }
        String[] pair = query.split("=", 2);
        switch (pair[0]) {
            case "manga_best_rate":
            case "best_rated":
                items.sort(highestFirst("rating"));
                break;
            case "manga_latest":
                items.sort(highestFirst("mid"));
                break;
            case "cat_list":
                items.sort(highestFirst("cid"));
                break;
            case "manga_popular":
                items.sort(highestFirst("total_views"));
                break;
            case "manga_list":
            case "anime_list":
                items.sort(Comparator.comparing(item -> item.optString(name)));
                break;
            case "manga_genre":
            case "cat_list_genre":
                items.removeIf(item -> !hasGenre(item, pair.length > 1 ? pair[1] : ""));
                break;
            case "action":
                items.removeIf(item -> !hasGenre(item, "Action"));
                break;
            case "movie":
                items.removeIf(item -> !hasGenre(item, "Movie"));
                break;
            case "cat_list_ongoing":
                items.removeIf(item -> !item.optString("anime_status").equals("Ongoing"));
                break;
            default:
                return null;
        }
        return items;
    }

    private static Comparator<JSONObject> highestFirst(String key) {
        return Comparator.comparingDouble((JSONObject item) -> item.optDouble(key)).reversed();
    }

    private static boolean hasGenre(JSONObject item, String genre) {
        return Arrays.asList(item.optString("gen_names").split(",")).contains(genre);
    }
}
