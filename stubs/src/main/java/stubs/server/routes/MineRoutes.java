/* Stand-in backend (see stubs.server.StandInServer): the paths of the account area (mine):
 * log-in against base.accounts. */
package stubs.server.routes;

import com.google.gson.JsonObject;

import stubs.server.Answer;
import stubs.server.StandInServer;
import stubs.server.Store;

public final class MineRoutes {
    private MineRoutes() {
    }

    public static void register(StandInServer s) {
        s.on(StandInServer.ROOT + "/v2/account/login", req -> {
            String name = req.get("user_name", "");
            String password = req.get("password", "");
            JsonObject account = s.store.find("base", "accounts", a -> name.equals(Store.str(a, "user_name")));
            if (account == null || !password.equalsIgnoreCase(Store.str(account, "password"))) {
                return Answer.error(10001, "用户名或密码错误");
            }
            JsonObject session = new JsonObject();
            session.addProperty("uid", Store.str(account, "uid"));
            session.addProperty("access_token", s.store.login(Store.str(account, "uid")));
            session.addProperty("expires_in", "7200");
            return Answer.ok(session);
        });
    }
}
