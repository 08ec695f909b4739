// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Repayment: the plans of the loans lent, the pending ones with their days left, overdue days and
 * overdue fees (a rate of the data file's "repay" a day past the due date), and repaying a plan
 * from the balance with a coupon, through Alipay or WeChat (unpaid unless a test sets
 * RrhServer.cardPaymentsSucceed) with the balance first, or by card on the payment route (PayRoutes).
 */
final class RepayRoutes {
    /** A loan order lent and being repaid; one repaid in full (the app's OrderListActivity.STATUS_FINISHED). */
    static final int ORDER_REPAYING = 10, ORDER_FINISHED = 11;
    /** PayChannels' types: the bank card, Alipay, WeChat, the balance. */
    static final int PAY_CARD = 0, PAY_ALIPAY = 1, PAY_WECHAT = 2, PAY_BALANCE = 3;

    void register(final RrhServer server) {
        server.on("/coreapi/order/pendingRepayment.rrh", call -> {
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Map<String, Object> plan : pending(call.user())) {
                entries.add(entry(server, plan));
            }
            return HomeRoutes.page(entries, Math.max(1, call.intParam("pageNow", 1)), Math.max(1, call.intParam("pageSize", 10)));
        });
        server.on("/coreapi/repayment/orderRepayment.rrh", call -> {
            int payType = call.intParam("payType", PAY_BALANCE);
            if (payType != PAY_BALANCE && payType != PAY_ALIPAY && payType != PAY_WECHAT) {
                throw new Refusal("暂不支持该支付方式");
            }
            return repay(server, call.user(), call.intParam("planId", 0), call.param("vouchersId"), payType);
        });
    }

    /**
     * Repays the plan with the coupon (its id, "" for none): from the balance (PAY_BALANCE, or
     * PAY_CARD once the card's money is in it), or through Alipay or WeChat with the balance first.
     */
    private static Map<String, Object> repay(RrhServer server, User user, int planId, String vouchersId, int payType) {
        Map<String, Object> plan = null;
        for (Map<String, Object> each : pending(user)) {
            plan = each.get("planId").equals(planId) ? each : plan;
        }
        if (plan == null) {
            throw new Refusal("账单不存在或已还清");
        }
        Map<String, Object> coupon = null;
        for (Map<String, Object> each : user.coupons) {
            boolean usable = MineRoutes.status(each) == MineRoutes.COUPON_UNUSED;
            coupon = usable && String.valueOf(each.get("id")).equals(vouchersId) ? each : coupon;
        }
        if (coupon == null && !vouchersId.isEmpty()) {
            throw new Refusal("优惠券不可用");
        }
        BigDecimal due = owed(server, plan);
        if (coupon != null) {
            due = due.subtract(BigDecimal.valueOf(((Number) coupon.get("deduction")).doubleValue())).max(BigDecimal.ZERO);
        }
        BigDecimal balance = BigDecimal.valueOf(user.balance).setScale(2, RoundingMode.HALF_UP);
        String method;
        if (payType == PAY_BALANCE || payType == PAY_CARD) {
            if (balance.compareTo(due) < 0) {
                throw new Refusal("余额不足，请先充值");
            }
            method = payType == PAY_CARD ? "银行卡还款" : "余额还款";
        } else {
            method = payType == PAY_ALIPAY ? "支付宝还款" : "微信还款";
            if (!server.cardPaymentsSucceed) {
                throw new Refusal(method + "未成功，账单未还清");
            }
        }
        // the balance pays first; a channel pays the rest
        user.balance = balance.subtract(balance.min(due)).doubleValue();
        plan.put("settled", true);
        if (coupon != null) {
            coupon.put("status", MineRoutes.COUPON_USED);
        }
        user.addRepayment(due.intValue(), method);
        user.addTransaction(2, "还款", due.toPlainString());
        boolean repaid = true;
        for (Map<String, Object> each : pending(user)) {
            repaid &= !each.get("orderId").equals(plan.get("orderId"));
        }
        for (Map<String, Object> order : user.orders) {
            if (repaid && order.get("id").equals(plan.get("orderId"))) {
                order.put("status", ORDER_FINISHED);
            }
        }
        return MineRoutes.record("result", "还款成功", "step_next", "");
    }

    /**
     * A repayment paid by card (the payment route's source "T", its sourceType the plan's id or the
     * amount): the money joins the balance, which repays the plan (else the first due) when it covers it.
     */
    static void paidByCard(RrhServer server, User user, Map<String, Object> payment) {
        String source = String.valueOf(payment.get("sourceType"));
        List<Map<String, Object>> pending = pending(user);
        if (pending.isEmpty()) {
            return;
        }
        user.balance += (Double) payment.get("money");
        int planId = source.matches("\\d+") ? Integer.parseInt(source) : (Integer) pending.get(0).get("planId");
        try {
            repay(server, user, planId, String.valueOf(payment.get("vouchersId")), PAY_CARD);
        } catch (Refusal notEnough) {
            // not enough: the money stays in the balance
        }
    }

    /** Whether a loan of the user is being repaid: a plan pending, or the flag a test sets. */
    static boolean inRepayment(User user) {
        return user.inRepayment || !pending(user).isEmpty();
    }

    /** A loan lent to the user: a lent order of the amount and its one plan, due in the days given (past if negative). */
    static Map<String, Object> lend(User user, double amount, int daysToDue) {
        String money = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
        Map<String, Object> order = user.addOrder(money, ORDER_REPAYING, "");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> flow = (List<Map<String, Object>>) order.get("orderFlow");
        flow.add(MineRoutes.record("stepName", "已放款", "status", 1, "date", String.valueOf(System.currentTimeMillis())));
        int planId = user.plans.size() + 1;
        Map<String, Object> plan = MineRoutes.record("id", planId, "planId", planId, "orderId", order.get("id"),
                "orderNo", order.get("orderNo"), "productName", order.get("productName"), "productId", 1,
                "period", 1, "loanPeriods", 1, "repaymentAmount", money, "manageFee", order.get("manageFee"),
                "dueDay", LocalDate.now().plusDays(daysToDue), "settled", false);
        user.plans.add(plan);
        return plan;
    }

    /** The user's plans not repaid yet, the earliest due first. */
    static List<Map<String, Object>> pending(User user) {
        List<Map<String, Object>> pending = new ArrayList<>();
        for (Map<String, Object> plan : user.plans) {
            if (!(Boolean) plan.get("settled")) {
                pending.add(plan);
            }
        }
        pending.sort((a, b) -> ((LocalDate) a.get("dueDay")).compareTo((LocalDate) b.get("dueDay")));
        return pending;
    }

    /** Whether one of the user's plans is past its due date. */
    static boolean overdue(User user) {
        for (Map<String, Object> plan : pending(user)) {
            if (overdueDays(plan) > 0) {
                return true;
            }
        }
        return false;
    }

    private static long overdueDays(Map<String, Object> plan) {
        return Math.max(0, ChronoUnit.DAYS.between((LocalDate) plan.get("dueDay"), LocalDate.now()));
    }

    private static BigDecimal overdueFee(RrhServer server, Map<String, Object> plan) {
        BigDecimal rate = server.catalog.getAsJsonObject("repay").get("overdueFeeRate").getAsBigDecimal();
        return new BigDecimal((String) plan.get("repaymentAmount")).multiply(rate)
                .multiply(BigDecimal.valueOf(overdueDays(plan))).setScale(2, RoundingMode.HALF_UP);
    }

    /** What the plan takes to repay today: its amount and the overdue fee. */
    static BigDecimal owed(RrhServer server, Map<String, Object> plan) {
        return new BigDecimal((String) plan.get("repaymentAmount")).add(overdueFee(server, plan));
    }

    /** The plan as PendingRepaymentModel.ListEntity reads it. */
    private static Map<String, Object> entry(RrhServer server, Map<String, Object> plan) {
        Map<String, Object> entry = new java.util.LinkedHashMap<>(plan);
        LocalDate dueDay = (LocalDate) entry.remove("dueDay");
        entry.remove("settled");
        entry.put("repaymentTime", dueDay.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        entry.put("daysRemaining", ChronoUnit.DAYS.between(LocalDate.now(), dueDay));
        entry.put("overdueDays", overdueDays(plan));
        entry.put("overdueChargeFee", overdueFee(server, plan).toPlainString());
        entry.put("balance", owed(server, plan).toPlainString());
        return entry;
    }
}
