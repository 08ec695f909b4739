// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bank cards and payments by card: the supported banks (the data file's "banks"), binding a card
 * with the SMS code sent to the bank's phone of the card, the card in use, unbinding it, payments
 * by the card (recharges and repayments) and withdrawals to it. The bank confirms payments and
 * withdrawals only once a test says so (RrhServer.cardPaymentsSucceed): until then they stay unpaid.
 */
final class PayRoutes {
    private static final String FROZEN = "您有借款正在还款中，暂时不能提现";
    private static final String NO_CHANGE = "您有借款正在还款中，暂时不能更换银行卡";
    /** The statuses of a payment's answer (SubmitPaymentModel.status), as the app's AppConstants names them. */
    private static final String PAID = "SUCCESS";
    private static final String UNPAID = "PROCESSING";
    private int nextId = 1;

    void register(final RrhServer server) {
        server.on("/payapi/newPay/getSupportBankList", call -> MineRoutes.record("result", server.catalog.get("banks")));
        server.on("/payapi/newPay/bindCardRequest.rrh", call -> {
            User user = call.user();
            if (!user.certification) {
                throw new Refusal("请先完成实名认证");
            }
            JsonObject bank = bank(server, call.param("bankCode"));
            if (!call.param("cardNo").matches("\\d{16,19}")) {
                throw new Refusal("请输入正确的银行卡号");
            }
            if (!call.param("phone").matches("1\\d{10}")) {
                throw new Refusal("请输入正确的手机号");
            }
            user.cardRequest = MineRoutes.record("token", "B" + nextId++, "bank", bank, "cardNo", call.param("cardNo"), "phone", call.param("phone"));
            return bindingCode(server, user, user.cardRequest.get("token"));
        });
        server.on("/payapi/newPay/bindCardResendsms.rrh", call -> bindingCode(server, call.user(), call.param("token")));
        server.on("/payapi/newBankcard/saveBankCard.rrh", call -> {
            User user = call.user();
            Map<String, Object> request = user.cardRequest;
            if (request == null || !request.get("token").equals(call.param("token"))) {
                throw new Refusal("请先获取验证码");
            }
            server.account.useSmsCode((String) request.get("phone"), call.param("code"));
            addCard(user, (JsonObject) request.get("bank"), (String) request.get("cardNo"), (String) request.get("phone"));
            user.cardRequest = null;
            return MineRoutes.record("result", "绑卡成功");
        });
        server.on("/payapi/newBankcard/getBankCardByUser.rrh", call -> {
            User user = call.user();
            if (user.cards.isEmpty()) {
                return null;
            }
            Map<String, Object> card = new LinkedHashMap<>(card(user));
            card.put("withdrawFlag", !RepayRoutes.inRepayment(user));
            card.put("message", RepayRoutes.inRepayment(user) ? FROZEN : "");
            return card;
        });
        server.on("/payapi/newBankcard/allowChangeCard.rrh", call ->
                MineRoutes.record("allow", !RepayRoutes.inRepayment(call.user()), "msg", RepayRoutes.inRepayment(call.user()) ? NO_CHANGE : ""));
        server.on("/payapi/pay/sendUnbind.rrh", call -> {
            Map<String, Object> card = card(call.user());
            if (!card.get("phone").equals(call.param("phone"))) {
                throw new Refusal("请输入银行预留手机号");
            }
            sendCode(server, card);
            return null;
        });
        server.on("/payapi/newBankcard/unBindBankCard.rrh", call -> {
            User user = call.user();
            Map<String, Object> card = null;
            for (Map<String, Object> each : user.cards) {
                card = each.get("id").equals(call.intParam("cardId", 0)) ? each : card;
            }
            if (card == null) {
                throw new Refusal("该银行卡未绑定");
            }
            if (RepayRoutes.inRepayment(user)) {
                throw new Refusal(NO_CHANGE);
            }
            server.account.useSmsCode((String) card.get("phone"), call.param("code"));
            user.cards.remove(card);
            user.bindingCard = !user.cards.isEmpty();
            return MineRoutes.record("result", "解绑成功");
        });
        server.on("/payapi/pay/sendBindPayRequest.rrh", call -> {
            User user = call.user();
            Map<String, Object> card = card(user);
            user.payment = MineRoutes.record("orderNo", "P" + nextId++, "money", amount(call), "sourceType", call.param("sourceType"),
                    "sourceId", call.param("sourceId"), "vouchersId", call.param("vouchersId"));
            sendCode(server, card);
            return payment(user.payment, UNPAID, "验证码已发送");
        });
        server.on("/payapi/pay/sendBindPayResendsms.rrh", call -> {
            User user = call.user();
            Map<String, Object> payment = pending(user, call);
            sendCode(server, card(user));
            return payment(payment, UNPAID, "验证码已发送");
        });
        server.on("/payapi/pay/sendBindPayConfirm.rrh", call -> {
            User user = call.user();
            Map<String, Object> payment = pending(user, call);
            server.account.useSmsCode((String) card(user).get("phone"), call.param("code"));
            if (!server.cardPaymentsSucceed) {
                return payment(payment, UNPAID, "银行尚未确认扣款，支付未完成");
            }
            if ("1".equals(payment.get("sourceId"))) {
                user.balance += (Double) payment.get("money");
                user.addTransaction(3, "银行卡充值", String.format("%.2f", (Double) payment.get("money")));
            }
            user.payments.add(payment);
            user.payment = null;
            if ("T".equals(payment.get("sourceId"))) {
                RepayRoutes.paidByCard(server, user, payment);
            }
            return payment(payment, PAID, "支付成功");
        });
        server.on("/payapi/pay/sendRemitRequest.rrh", call -> {
            User user = call.user();
            card(user);
            double money = amount(call);
            if (RepayRoutes.inRepayment(user)) {
                throw new Refusal(FROZEN);
            }
            if (money > user.balance) {
                throw new Refusal("提现金额超过账户余额");
            }
            Map<String, Object> remit = MineRoutes.record("orderNo", "W" + nextId++);
            if (!server.cardPaymentsSucceed) {
                return payment(remit, UNPAID, "提现申请已提交，等待银行处理");
            }
            user.balance -= money;
            user.addWithdrawal((int) money);
            return payment(remit, PAID, "提现成功");
        });
        server.on("/payapi/fuiouPay/getPayParams.rrh", call -> {
            User user = call.user();
            return MineRoutes.record("no_order", "A" + nextId++, "dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
                    "user_id", user.phone, "acct_name", user.realName, "id_no", user.idcardNum, "name_goods", "账户余额充值");
        });
    }

    /** The card bound for the user, in use from now on. */
    void addCard(User user, JsonObject bank, String cardNo, String phone) {
        int id = nextId++;
        user.cards.add(MineRoutes.record("id", id, "cardId", id, "bankname", text(bank, "bank_name"), "bankCode", text(bank, "bank_code"),
                "bankIcon", text(bank, "icon"), "bg", text(bank, "bg"), "cardType", "储蓄卡",
                "cardStars", "**** **** **** ", "cardno", cardNo.substring(cardNo.length() - 4),
                "phone", phone, "realName", user.realName, "idCard", user.idcardNum, "active", 1,
                "accessType", 1, "time", text(bank, "time"), "serviceFee", text(bank, "serviceFee")));
        user.bindingCard = true;
    }

    /** A new SMS code for the user's binding request of the token, to the phone it names. */
    private static Map<String, Object> bindingCode(RrhServer server, User user, Object token) {
        if (user.cardRequest == null || !user.cardRequest.get("token").equals(token)) {
            throw new Refusal("绑卡请求已失效，请重新获取验证码");
        }
        sendCode(server, user.cardRequest);
        return MineRoutes.record("token", token, "user_id", user.phone, "ret_code", "0000", "ret_msg", "验证码已发送");
    }

    /** An SMS code to the phone of the card (or of the binding request). */
    private static void sendCode(RrhServer server, Map<String, Object> card) {
        server.account.smsCodes.put((String) card.get("phone"), server.account.digits(6));
    }

    /** The card in use: the one bound last. */
    private static Map<String, Object> card(User user) {
        if (user.cards.isEmpty()) {
            throw new Refusal("请先绑定银行卡");
        }
        return user.cards.get(user.cards.size() - 1);
    }

    private static Map<String, Object> pending(User user, Call call) {
        if (user.payment == null || !user.payment.get("orderNo").equals(call.param("orderNo"))) {
            throw new Refusal("支付订单已失效，请重新获取验证码");
        }
        return user.payment;
    }

    private static double amount(Call call) {
        try {
            double money = Double.parseDouble(call.param("money"));
            if (money > 0) {
                return money;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refusal("请输入正确的金额");
    }

    /** A payment's answer, as SubmitPaymentModel reads it. */
    private static Map<String, Object> payment(Map<String, Object> order, String status, String result) {
        return MineRoutes.record("orderNo", order.get("orderNo"), "status", status, "result", result);
    }

    static JsonObject bank(RrhServer server, String code) {
        for (JsonElement bank : server.catalog.getAsJsonArray("banks")) {
            if (text(bank.getAsJsonObject(), "bank_code").equals(code)) {
                return bank.getAsJsonObject();
            }
        }
        throw new Refusal("暂不支持该银行");
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }
}
