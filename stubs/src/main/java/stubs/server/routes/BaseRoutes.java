/* Stand-in backend (see stubs.server.StandInServer): paths the shared code calls, and the accounts
 * table (base.accounts) and sessions that every area's signed-in paths use. */
package stubs.server.routes;

import com.google.gson.JsonObject;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

public final class BaseRoutes {
    private BaseRoutes() {
    }

    /** The account of the request's access_token, or null when it has no live session. */
    public static JsonObject account(StandInServer s, Req req) {
        final String uid = s.store.uidOf(req.get("access_token"));
        return uid == null ? null : s.store.find("base", "accounts", a -> uid.equals(Store.str(a, "uid")));
    }

    /** The answer to a signed-in path whose session is missing or over. */
    public static JsonObject loginExpired() {
        return Answer.error(20011, "登录已过期，请重新登录");
    }

    /** The work of a signed-in path, given the account of the request's session. */
    public interface Signed {
        Object handle(Req req, JsonObject account) throws Exception;
    }

    /** A signed-in path's handler: the work runs with the account session finds for the request, else loginExpired. */
    public static StandInServer.Handler signedIn(java.util.function.Function<Req, JsonObject> session, Signed work) {
        return req -> {
            JsonObject account = session.apply(req);
            return account == null ? loginExpired() : work.handle(req, account);
        };
    }

    public static void register(StandInServer s) {
        s.on(StandInServer.ROOT + "/v2/personal/my_profile", req -> {
            JsonObject account = account(s, req);
            if (account == null) {
                return loginExpired();
            }
            JsonObject profile = account.deepCopy();
            profile.remove("password");
            return Answer.ok(profile);
        });
    }
}
