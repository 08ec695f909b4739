// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start: the current version, the home page, the goods list, the user's profile.
 */
final class AppRoutes {

    void register(final RrhServer server) {
        server.on("/coreapi/home/currentVersion.open", call -> {
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("version", String.valueOf(server.currentVersion));
            version.put("describes", "新版本：修复问题，优化体验");
            version.put("download", server.url() + "/static/app.apk");
            version.put("forced", 0);
            return version;
        });
        server.on("/coreapi/homeV2/index.open", call -> HomeRoutes.homeIndex(server, call));
        server.on("/coreapi/lease/getAllGoods", call -> {
            Map<String, Object> goods = new LinkedHashMap<>();
            goods.put("result", server.catalog.get("goods"));
            return goods;
        });
        server.on("/userapi/user/info.rrh", call -> call.user().person(server));
    }
}
