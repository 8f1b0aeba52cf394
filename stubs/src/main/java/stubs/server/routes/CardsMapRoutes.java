/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app: the
 * department map (district list, department directory) and the electronic cards (ShowCards). */
package stubs.server.routes;

import stubs.server.Answer;
import stubs.server.StandInServer;
import stubs.server.Store;

public final class CardsMapRoutes {
    private static final String AREA = "cards-map";

    private CardsMapRoutes() {
    }

    public static void register(StandInServer s) {
        registerMap(s);
    }

    private static void registerMap(StandInServer s) {
        s.on(StandInServer.ROOT + "/v2/account/map/qxmulu", req -> Answer.ok(s.store.select(AREA, "map_areas", a -> true)));
        s.on(StandInServer.ROOT + "/v2/account/map/minglu", req -> {
            String area = req.get("simple_name", "");
            return Answer.ok(s.store.select(AREA, "map_departments", d -> area.equals(Store.str(d, "simple_name"))));
        });
        s.on(StandInServer.ROOT + "/v2/projects/getMap", req -> Answer.ok(s.store.select(AREA, "map_departments", d -> true)));
    }
}
