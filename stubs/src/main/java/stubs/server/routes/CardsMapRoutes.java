/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app. */
package stubs.server.routes;

import stubs.server.StandInServer;

public final class CardsMapRoutes {
    private CardsMapRoutes() {
    }

    public static void register(StandInServer s) {
    }
}
