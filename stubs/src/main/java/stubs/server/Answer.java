/* Stand-in backend (see StandInServer): the answer shapes the app parses. */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Answer {
    public static final Gson GSON = new Gson();

    private Answer() {
    }

    /** {error_code: 0, error_msg: "", results: ...} as BaseModel reads it. */
    public static JsonObject ok(Object results) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", 0);
        o.addProperty("error_msg", "");
        o.add("results", results instanceof JsonElement ? (JsonElement) results : GSON.toJsonTree(results));
        return o;
    }

    public static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }

    /** An answer written while it lasts (an event stream): the stream ends when write returns. */
    public interface Stream {
        void write(java.io.OutputStream out) throws Exception;
    }

    /** A file's bytes, sent as they are. */
    public static final class Bytes {
        public final byte[] data;
        public final String type;

        public Bytes(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }
}
