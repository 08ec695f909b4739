// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mine page's rows: coins and their log, coupons, loan orders with their steps, rental orders,
 * the loan records, the money movements by kind, feedback, the head portrait.
 */
final class MineRoutes {
    static final int COUPON_UNUSED = 0, COUPON_USED = 1, COUPON_EXPIRED = 2;

    void register(final RrhServer server) {
        server.on("/coreapi/huabi/getCurrencyLog.rrh", call -> record("result", call.user().coinLog));
        server.on("/coreapi/huabi/withdraw.rrh", call -> {
            User user = call.user();
            int amount = call.intParam("coins", 0);
            if (amount <= 0 || amount > user.coins) {
                throw new Refusal("可提现花币不足");
            }
            user.coins -= amount;
            user.balance += amount;
            user.coinLog.add(0, coinLog(user, 2, amount, "提现到余额"));
            return step("提现成功，" + amount + "元已转入余额");
        });
        server.on("/coreapi/vouchers/userPage.rrh", call -> {
            boolean valid = Boolean.parseBoolean(call.param("valid"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> coupon : call.user().coupons) {
                int status = status(coupon);
                // the usable ones, or (valid=false) those that expired unused
                if (valid ? status == COUPON_UNUSED : status == COUPON_EXPIRED) {
                    list.add(ticket(coupon, status));
                }
            }
            return page(list, call);
        });
        server.on("/coreapi/vouchers/paging.rrh", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> coupon : call.user().coupons) {
                if (call.param("status").equals(String.valueOf(status(coupon)))) {
                    list.add(ticket(coupon, status(coupon)));
                }
            }
            return page(list, call);
        });
        server.on("/coreapi/capital/queryRepaymentList.rrh", call -> page(call.user().repayments, call));
        server.on("/payapi/capital/queryWithdrawList.rrh", call -> page(call.user().withdrawals, call));
        server.on("/coreapi/repayment/selectTranRec.rrh", call -> {
            int type = call.intParam("type", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> movement : call.user().transactions) {
                if (type == 0 || Integer.valueOf(type).equals(movement.get("tranType"))) {
                    list.add(movement);
                }
            }
            return page(list, call);
        });
        server.on("/coreapi/order/paging.rrh", call -> {
            return page(newestFirst(call.user().orders), call);
        });
        server.on("/coreapi/orderV3/detail.rrh", call -> {
            for (Map<String, Object> order : call.user().orders) {
                if (String.valueOf(order.get("id")).equals(call.param("orderId"))) {
                    return order;
                }
            }
            return null;
        });
        server.on("/coreapi/lease/getMyOrder.rrh", call -> record("orderList", newestFirst(call.user().leaseOrders)));
        server.on("/coreapi/lease/cancelOrder.rrh", call -> {
            for (Map<String, Object> order : call.user().leaseOrders) {
                if (order.get("orderId").equals(call.param("orderId"))) {
                    if (Integer.valueOf(1).equals(order.get("isPay"))) {
                        throw new Refusal("已支付的订单不能取消");
                    }
                    call.user().leaseOrders.remove(order);
                    return step("订单已取消");
                }
            }
            throw new Refusal("订单不存在");
        });
        server.on("/coreapi/homeV2/feedback.rrh", call -> {
            String content = call.param("content").trim();
            if (content.isEmpty()) {
                throw new Refusal("请输入反馈内容");
            }
            call.user().feedback.add(content);
            return step("感谢您的反馈");
        });
        server.on("/userapi/upload/headPortrait.rrh", call -> {
            User user = call.user();
            byte[] image = call.files.get("file");
            if (image == null || image.length == 0) {
                throw new Refusal("请选择头像");
            }
            String name = "head/" + user.phone + "-" + server.uploads.size() + ".jpg";
            server.uploads.put(name, image);
            user.headImg = server.url() + "/static/" + name;
            return step(user.headImg);
        });
    }

    /** A coupon's state: an unused one past its end has expired. */
    static int status(Map<String, Object> coupon) {
        Object status = coupon.get("status");
        int value = status == null ? COUPON_UNUSED : ((Number) status).intValue();
        boolean past = String.valueOf(coupon.get("expire_time")).compareTo(HomeRoutes.date(System.currentTimeMillis()).substring(0, 10)) < 0;
        return value == COUPON_UNUSED && past ? COUPON_EXPIRED : value;
    }

    /** The coupon as TicketInfo reads it. */
    private static Map<String, Object> ticket(Map<String, Object> coupon, int status) {
        return record("id", coupon.get("id"), "couponName", coupon.get("title"), "title", coupon.get("title"),
                "notes", coupon.get("title_des"), "deduction", coupon.get("deduction"), "source", coupon.get("source"),
                "begin_time", coupon.get("start_time"), "end_time", coupon.get("expire_time"), "status", status);
    }

    static Map<String, Object> coinLog(User user, int type, int amount, String notes) {
        long now = System.currentTimeMillis();
        return record("id", user.coinLog.size() + 1, "type", type, "changeMoney", amount, "notes", notes,
                "createdAt", now, "beforeMoney", String.valueOf(user.coins),
                "afterMoney", type == 1 ? user.coins + amount : user.coins - amount);
    }

    /** The page of the list that the call asks for (pageNow, pageSize), as the paged models read it. */
    private static Map<String, Object> page(List<Map<String, Object>> all, Call call) {
        return HomeRoutes.page(all, Math.max(1, call.intParam("pageNow", 1)), Math.max(1, call.intParam("pageSize", 10)));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        List<Map<String, Object>> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private static Map<String, Object> step(String result) {
        return record("result", result, "step_next", "");
    }

    /** A record from its keys and values in turn. */
    static Map<String, Object> record(Object... keysAndValues) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            record.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return record;
    }

    static String month(long millis) {
        return new SimpleDateFormat("yyyy年MM月").format(new Date(millis));
    }
}
