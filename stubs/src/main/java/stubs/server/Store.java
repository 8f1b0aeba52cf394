/* Stand-in backend (see StandInServer): the data it keeps, seeded from seed.json, plus sessions. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private int nextId = 1000;

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** The seed section of one area, e.g. seed("mine"). */
    public JsonObject seed(String area) {
        JsonElement e = seed.get(area);
        return e == null ? new JsonObject() : e.getAsJsonObject();
    }

    /** A table of rows; the first use copies the rows of the seed's array at area.name, if any. */
    public synchronized List<JsonObject> table(String area, String name) {
        String key = area + "." + name;
        List<JsonObject> rows = tables.get(key);
        if (rows == null) {
            rows = new ArrayList<>();
            JsonElement e = seed(area).get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement row : e.getAsJsonArray()) {
                    rows.add(row.getAsJsonObject().deepCopy());
                }
            }
            tables.put(key, rows);
        }
        return rows;
    }

    public synchronized JsonObject find(String area, String name, Predicate<JsonObject> test) {
        for (JsonObject row : table(area, name)) {
            if (test.test(row)) return row;
        }
        return null;
    }

    public synchronized JsonArray select(String area, String name, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonObject row : table(area, name)) {
            if (test.test(row)) out.add(row);
        }
        return out;
    }

    public synchronized void add(String area, String name, JsonObject row) {
        table(area, name).add(row);
    }

    public synchronized boolean remove(String area, String name, Predicate<JsonObject> test) {
        return table(area, name).removeIf(test);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Starts a session for a user id and gives its access token. */
    public synchronized String login(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    /** The user id of an access token, or null. */
    public synchronized String uidOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Whether a user id has a live session. */
    public synchronized boolean signedIn(String uid) {
        return tokens.containsValue(uid);
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    /** Rows [page*size, page*size+size) of an array. */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = page * size; i < all.size() && i < page * size + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
