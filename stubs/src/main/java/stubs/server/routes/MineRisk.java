/* Stand-in backend (see stubs.server.StandInServer): the shared-data interface the high-risk person
 * lookup of the account area calls (/share/universalInterface, a JSON body whose inter_id picks the
 * registry): the population registry check (mine.population), close contacts
 * (mine.close_contacts) and suspected or confirmed cases (mine.confirmed), found by ID number. */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.StandInServer;
import stubs.server.Store;

/**
 * Dispatches on inter_id: the population check answers one row comparing the sent name, or none
 * when the ID number is unknown; the other two return every matching row; any other id yields
 * empty data.
 */
final class MineRisk {
    private MineRisk() {
    }

    static JsonObject data(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("data", rows);
        return o;
    }

    static void register(StandInServer s) {
        s.on(StandInServer.ROOT + "/share/universalInterface", req -> {
            JsonObject body = req.json();
            String inter = body.has("inter_id") ? body.get("inter_id").getAsString() : "";
            if (inter.equals("2119FC87-2AE9-4645-86B4-FD9D39E7404A")) {
                String id = body.has("GMSFHM") ? body.get("GMSFHM").getAsString() : "";
                String name = body.has("XM") ? body.get("XM").getAsString() : "";
                JsonObject person = s.store.find("mine", "population", p -> id.equals(Store.str(p, "sfzhm")));
                JsonArray rows = new JsonArray();
                if (person != null) {
                    JsonObject match = new JsonObject();
                    match.addProperty("GMSFHM_PPDDM", "一致");
                    match.addProperty("XM_PPDDM", name.equals(Store.str(person, "xm")) ? "一致" : "不一致");
                    rows.add(match);
                }
                return data(rows);
            }
            String id = body.has("sfzhm") ? body.get("sfzhm").getAsString() : "";
            if (inter.equals("CBFF511F-86BF-4DC8-8AAD-1848AD15EA5F")) {
                return data(s.store.select("mine", "close_contacts", r -> id.equals(Store.str(r, "sfzhm"))));
            }
            if (inter.equals("5D34121B-EB48-4CB1-A74C-5E15FF13067B")) {
                return data(s.store.select("mine", "confirmed", r -> id.equals(Store.str(r, "sfzhm"))));
            }
            return data(new JsonArray());
        });
    }
}
