// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Rent: the goods and their details, the lease order for a user and goods with its address, the
 * user's ways to pay, the SMS code for a payment, paying, and the deposits of the paid orders.
 * A card payment answers unpaid unless a test sets RrhServer.cardPaymentsSucceed.
 */
final class RentRoutes {
    /** OrderListModel.OrderItem's status: waiting for its payment, paid. */
    static final int UNPAID = 0, PAID = 1;
    /** The pay type of a bank card (PayChannels' bank card). */
    static final int BANK_CARD = 0;
    private final Random random = new Random();

    void register(final RrhServer server) {
        server.on("/coreapi/lease/goodsDetail", call -> goods(server, call.intParam("goodsId", 0)));
        server.on("/coreapi/lease/orderDetail.rrh", call -> {
            User user = call.user();
            int goodsId = call.intParam("goodsId", 0);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("goods", orderGoods(goods(server, goodsId)));
            order.put("authPass", user.certified.size() == server.catalog.getAsJsonObject("certification")
                    .getAsJsonArray("items").size());
            order.put("address", user.leaseAddress);
            Map<String, Object> last = null;
            for (Map<String, Object> made : user.leaseOrders) {
                last = made.get("goodsId").equals(goodsId) ? made : last;
            }
            order.put("orderNum", last == null ? "" : last.get("orderNum"));
            return order;
        });
        server.on("/coreapi/lease/queryAddress.rrh", call -> call.user().leaseAddress);
        server.on("/coreapi/lease/saveAddress.rrh", call -> {
            User user = call.user();
            Map<String, Object> address = new LinkedHashMap<>();
            for (String key : new String[]{"receiver", "mobile", "province", "city", "area", "address"}) {
                if (call.param(key).trim().isEmpty()) {
                    throw new Refusal("请填写完整的收货地址");
                }
                address.put(key, call.param(key).trim());
            }
            if (!call.param("mobile").matches("1[0-9]{10}")) {
                throw new Refusal("请填写正确的手机号码");
            }
            user.leaseAddress = address;
            return result("保存成功");
        });
        server.on("/payapi/newBankcard/queryPaymentMethod.rrh", call -> {
            User user = call.user();
            Map<String, Object> channels = new LinkedHashMap<>();
            channels.put("balance", user.balance);
            if (!user.cards.isEmpty()) {
                // the card in use: the one bound last (PayRoutes)
                Map<String, Object> bound = user.cards.get(user.cards.size() - 1);
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("icon", bound.get("bankIcon"));
                card.put("bankName", bound.get("bankname"));
                card.put("recommend", true);
                card.put("type", BANK_CARD);
                card.put("cardNo", bound.get("cardno"));
                channels.put("bankCard", card);
                channels.put("showBankCard", 1);
            }
            // repay: Alipay and WeChat as the data file configures them
            channels.put("aliPay", server.catalog.getAsJsonObject("repay").get("aliPay"));
            channels.put("weChatPay", server.catalog.getAsJsonObject("repay").get("weChatPay"));
            return channels;
        });
        server.on("/coreapi/lease/getVerCode.rrh", call -> {
            User user = call.user();
            int goodsId = call.intParam("goodsId", 0);
            JsonObject goods = orderGoods(goods(server, goodsId));
            if (user.leaseAddress == null) {
                throw new Refusal("请填写收货地址");
            }
            Map<String, Object> order = null;
            for (Map<String, Object> made : user.leaseOrders) {
                order = made.get("goodsId").equals(goodsId) && made.get("isPay").equals(0) ? made : order;
            }
            if (order == null) {
                order = new LinkedHashMap<>();
                order.put("orderId", String.valueOf(user.leaseOrders.size() + 1));
                order.put("orderNum", "ZL" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + (user.leaseOrders.size() + 1));
                order.put("goodsId", goodsId);
                order.put("name", goods.get("name").getAsString());
                order.put("listImg", goods.get("listImg").getAsString());
                order.put("monthPrice", goods.get("monthPrice").getAsString());
                order.put("price", goods.get("price").getAsDouble());
                order.put("deposit", goods.get("deposit").getAsInt());
                order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                order.put("isPay", 0);
                order.put("status", UNPAID);
                user.leaseOrders.add(order);
            }
            user.leasePayCode = String.format("%06d", random.nextInt(1000000));
            Map<String, Object> number = new LinkedHashMap<>();
            number.put("orderNum", order.get("orderNum"));
            return number;
        });
        server.on("/coreapi/lease/payOrder.rrh", call -> {
            User user = call.user();
            Map<String, Object> order = null;
            for (Map<String, Object> made : user.leaseOrders) {
                order = made.get("orderNum").equals(call.param("orderNum")) ? made : order;
            }
            if (order == null) {
                throw new Refusal("订单不存在");
            } else if (order.get("isPay").equals(1)) {
                throw new Refusal("订单已支付");
            } else if (user.leasePayCode.isEmpty() || !user.leasePayCode.equals(call.param("code"))) {
                throw new Refusal("校验码错误");
            } else if (call.intParam("payType", -1) != BANK_CARD) {
                throw new Refusal("暂不支持该支付方式");
            } else if (!server.cardPaymentsSucceed) {
                throw new Refusal("银行卡扣款未成功，订单未支付");
            }
            order.put("isPay", 1);
            order.put("status", PAID);
            user.leasePayCode = "";
            return result("支付成功");
        });
        server.on("/coreapi/lease/getOrderAndDeposit.rrh", call -> {
            List<Map<String, Object>> paid = new ArrayList<>();
            int total = 0;
            for (Map<String, Object> order : call.user().leaseOrders) {
                if (order.get("isPay").equals(1)) {
                    paid.add(order);
                    total += (Integer) order.get("deposit");
                }
            }
            Map<String, Object> deposits = new LinkedHashMap<>();
            deposits.put("totalDeposit", total);
            deposits.put("orderList", paid);
            return deposits;
        });
    }

    /** The goods of the data file with this id. */
    private static JsonObject goods(RrhServer server, int goodsId) {
        for (JsonElement element : server.catalog.getAsJsonArray("goods")) {
            if (element.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                return element.getAsJsonObject();
            }
        }
        throw new Refusal("商品不存在");
    }

    /** The goods as an order has them: what is paid first is the first month and the deposit. */
    private static JsonObject orderGoods(JsonObject goods) {
        JsonObject copy = goods.deepCopy();
        int first = Integer.parseInt(goods.get("monthPrice").getAsString()) + goods.get("deposit").getAsInt();
        copy.addProperty("sPrice", String.valueOf(first));
        copy.addProperty("price", (double) first);
        return copy;
    }

    private static Map<String, Object> result(String text) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", text);
        return result;
    }
}
