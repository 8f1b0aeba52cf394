/* Stand-in backend (see StandInServer): one request, its parameters from the query, a form,
 * a multipart body or a JSON body, and its uploaded files. */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files by field name: the file name and the bytes. */
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final String body;

    Req(String method, String path, String body) {
        this.method = method;
        this.path = path;
        this.body = body;
    }

    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The body as JSON, for requests sent with upJson. */
    public JsonObject json() {
        JsonElement e = JsonParser.parseString(body == null || body.isEmpty() ? "{}" : body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
