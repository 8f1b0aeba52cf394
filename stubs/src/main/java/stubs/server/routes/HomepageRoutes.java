/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app. */
package stubs.server.routes;

import stubs.server.StandInServer;

public final class HomepageRoutes {
    private HomepageRoutes() {
    }

    public static void register(StandInServer s) {
    }
}
