// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home page and messages: the home index with the user's open order and notice, the user's
 * coupons, the refusals before a new loan, the user's messages page by page.
 */
final class HomeRoutes {
    private static final long FIFTEEN_DAYS = 15L * 24 * 3600 * 1000;

    void register(final RrhServer server) {
        server.on("/coreapi/vouchers/getList.rrh", call -> {
            User user = call.user();
            return page(user.coupons, 1, Math.max(1, user.coupons.size()));
        });
        server.on("/coreapi/home/msgPaging.rrh", call ->
                page(call.user().messages, call.intParam("pageNow", 1), call.intParam("pageSize", 10)));
    }

    /** The data file's home page; for a logged-in user with their latest order and, once, their notice. */
    static JsonObject homeIndex(RrhServer server, Call call) {
        JsonObject home = server.catalog.getAsJsonObject("home").deepCopy();
        User user = server.userOf(call.token);
        if (user != null) {
            if (!user.orders.isEmpty()) {
                home.add("orderId", server.gson.toJsonTree(user.orders.get(user.orders.size() - 1).get("id")));
            }
            if (!user.rejectNotice.isEmpty()) {
                JsonObject reject = new JsonObject();
                reject.addProperty("message", user.rejectNotice);
                home.add("rejectShow", reject);
                user.rejectNotice = "";
            }
        }
        return home;
    }

    /** Adds to the before-new-order state the refusals kept on the user, with their message. */
    static void refusals(User user, Map<String, Object> state) {
        boolean fifteenDays = user.refusedAt > 0 && System.currentTimeMillis() - user.refusedAt < FIFTEEN_DAYS;
        state.put("overQuota", user.overQuota);
        state.put("isOverdue", user.overduePlans > 0 || RepayRoutes.overdue(user));
        state.put("sesameRefuse", user.sesameRefused);
        boolean inRepayment = RepayRoutes.inRepayment(user);
        state.put("inRepayment", inRepayment);
        state.put("fifteenDays", fifteenDays);
        state.put("rejectMsg", user.sesameRefused ? "芝麻信用评分不足，暂时无法借款"
                : inRepayment ? "你当前有一笔借款正在还款中，还清后才能继续借款"
                : fifteenDays ? "你的借款申请未通过，请15天后再来申请" : "");
    }

    static Map<String, Object> page(List<Map<String, Object>> all, int pageNow, int pageSize) {
        int from = Math.min(all.size(), (pageNow - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNow", pageNow);
        page.put("pageSize", pageSize);
        page.put("totalCount", all.size());
        page.put("totalPageCount", (all.size() + pageSize - 1) / pageSize);
        page.put("hasNext", to < all.size());
        page.put("list", new ArrayList<>(all.subList(from, to)));
        return page;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
