/* Stand-in backend (see stubs.server.StandInServer): the paths of the main screen and its home tab. */
package stubs.server.routes;

import java.nio.charset.StandardCharsets;

import stubs.server.Answer;
import stubs.server.StandInServer;

/**
 * Registers the home payment-items list and a fixed-bytes package download.
 */
public final class MainScreenRoutes {
    private MainScreenRoutes() {
    }

    public static void register(StandInServer s) {
        // 首页便民缴费：与便民缴费页同一份缴费项目
        s.on(StandInServer.ROOT + "/v2/icbc/getPayItem", req -> Answer.ok(s.store.select("homepage", "payment_subjects", r -> true)));
        // 更新包（由 OkGo.HOSTS 指到这里）：不是本应用签名的安装包
        s.on("/parts/app.apk", req -> new Answer.Bytes("not this app's package".getBytes(StandardCharsets.UTF_8),
                "application/vnd.android.package-archive"));
    }
}
