// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An account and what the server keeps for it.
 */
public final class User {
    public final String phone;
    String password;
    public String realName = "";
    public String idcardNum = "";
    public String headImg = "";
    public int coins;
    public double balance;
    public boolean bindingCard;
    public boolean certification;
    // home and messages
    /** Refusals before a new loan: today's applications over the quota, the sesame score refused,
     * the time (ms) of the last refused application (none for fifteen days after it). */
    public boolean overQuota, sesameRefused;
    public long refusedAt;
    /** A loan lent and being repaid, and how many of its repayment plans are past their date. */
    public boolean inRepayment;
    public int overduePlans;
    /** The notice the home page shows this user once (rejectShow); "" for none. */
    public String rejectNotice = "";
    /** The user's coupons, as the app's Coupon reads them, and messages (PushMsgModel's entries). */
    public final List<Map<String, Object>> coupons = new ArrayList<>();
    public final List<Map<String, Object>> messages = new ArrayList<>();

    /** A coupon of the given deduction (yuan), valid for a month from now. */
    public Map<String, Object> giveCoupon(String title, int deduction) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", coupons.size() + 1);
        coupon.put("title", title);
        coupon.put("title_des", "借款、还款时可用");
        coupon.put("deduction", deduction);
        coupon.put("voucher_type", "0");
        coupon.put("source", 1);
        long now = System.currentTimeMillis();
        coupon.put("start_time", HomeRoutes.date(now).substring(0, 10));
        coupon.put("expire_time", HomeRoutes.date(now + 30L * 24 * 3600 * 1000).substring(0, 10));
        coupons.add(coupon);
        return coupon;
    }

    /** A message to this user, newest first in the list. */
    public Map<String, Object> sendMessage(String title, String content) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", messages.size() + 1);
        message.put("alias", title);
        message.put("content", content);
        message.put("tag", "");
        message.put("del", 0);
        message.put("userId", phone);
        message.put("createdAt", HomeRoutes.date(System.currentTimeMillis()));
        messages.add(0, message);
        return message;
    }
    // mine rows: coupons (above) may carry a "status" (1 used, 2 expired)
    /** The coins' log, newest first (type 1 earned, 2 spent). */
    public final List<Map<String, Object>> coinLog = new ArrayList<>();
    /** Repayments and withdrawals made (the loan records), and every money movement by kind (tranType). */
    public final List<Map<String, Object>> repayments = new ArrayList<>();
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    public final List<Map<String, Object>> transactions = new ArrayList<>();
    public final List<String> feedback = new ArrayList<>();

    /** Coins earned, with the log's note. */
    public void earnCoins(int amount, String notes) {
        coinLog.add(0, MineRoutes.coinLog(this, 1, amount, notes));
        coins += amount;
    }

    public void addRepayment(int money, String typeName) {
        repayments.add(0, MineRoutes.record("money", money, "costMoney", 0, "typeName", typeName,
                "statusName", "还款成功", "regTime", HomeRoutes.date(System.currentTimeMillis())));
    }

    public void addWithdrawal(int money) {
        withdrawals.add(0, MineRoutes.record("money", money, "typeName", "提现",
                "statusName", "提现成功", "regTime", HomeRoutes.date(System.currentTimeMillis())));
    }

    /** A money movement of a kind (1 pay, 2 repay, 3 recharge, 4 check fee), in this month; 1 and 3 bring money in. */
    public void addTransaction(int tranType, String note, String money) {
        long now = System.currentTimeMillis();
        transactions.add(0, MineRoutes.record("id", transactions.size() + 1, "note", note, "tranType", tranType,
                "logType", tranType == 1 || tranType == 3 ? 1 : 0, "changeMoney", money, "createdAt", now,
                "monthAt", MineRoutes.month(now)));
    }

    /** A loan order in a state (CertRoutes.ORDER_IN_VERIFY, ...), with its steps; refused if a reason is given. */
    public Map<String, Object> addOrder(String reqMoney, int status, String rejectReason) {
        int id = 1;
        for (Map<String, Object> order : orders) {
            id = Math.max(id, (Integer) order.get("id") + 1);
        }
        String now = String.valueOf(System.currentTimeMillis());
        List<Map<String, Object>> flow = new ArrayList<>();
        flow.add(MineRoutes.record("stepName", "提交申请", "status", 1, "date", now));
        flow.add(MineRoutes.record("stepName", rejectReason.isEmpty() ? "审核中" : "审核未通过", "status", 1, "date", now));
        Map<String, Object> order = MineRoutes.record("id", id, "orderNo", "RRH" + (100000 + id), "reqMoney", reqMoney,
                "loanTerm", "14", "status", status, "createdAt", System.currentTimeMillis(), "interestFee", "14.00",
                "auditFee", "10.00", "manageFee", "5.00", "productName", "人人花", "rejectReason", rejectReason,
                "date", now, "orderFlow", flow);
        orders.add(order);
        return order;
    }

    /** A rental order (RentRoutes makes them so), paid or waiting for its payment. */
    public Map<String, Object> addLeaseOrder(String name, boolean paid) {
        Map<String, Object> order = MineRoutes.record("orderId", String.valueOf(leaseOrders.size() + 1),
                "orderNum", "ZL" + (10000 + leaseOrders.size() + 1), "goodsId", 1, "name", name, "listImg", "",
                "monthPrice", "299", "price", 2999.0, "deposit", 500, "createTime", HomeRoutes.date(System.currentTimeMillis()),
                "isPay", paid ? 1 : 0, "status", paid ? RentRoutes.PAID : RentRoutes.UNPAID);
        leaseOrders.add(order);
        return order;
    }
    // rent
    /** The lease orders made for goods, as OrderListModel.OrderItem reads them (and their "deposit"). */
    public final List<Map<String, Object>> leaseOrders = new ArrayList<>();
    /** The address rented goods are sent to (ShippingAddressModel's keys); null until saved. */
    public Map<String, Object> leaseAddress;
    /** The SMS code last sent for paying a lease order. */
    public String leasePayCode = "";
    // repay
    /** The repayment plans of the loans lent (RepayRoutes.lend makes them; "settled" once repaid). */
    public final List<Map<String, Object>> plans = new ArrayList<>();

    /** A loan lent to this user: a lent order of the amount and its plan, due in the days given (past if negative). */
    public Map<String, Object> lend(double amount, int daysToDue) {
        return RepayRoutes.lend(this, amount, daysToDue);
    }
    // pay
    /** The bank cards bound (as CardInfo reads them), the one in use last; bindingCard follows them. */
    public final List<Map<String, Object>> cards = new ArrayList<>();
    /** The card being bound, until the SMS code sent to its phone comes back. */
    Map<String, Object> cardRequest;
    /** The payment by card waiting for its SMS code or the bank; and those paid (a repayment's
     * sourceType is its plan or its amount, as the app's payment route gives it). */
    Map<String, Object> payment;
    public final List<Map<String, Object>> payments = new ArrayList<>();
    // certification
    /** The certification items done (keys of the catalog's "certification.items"). */
    public final Set<String> certified = new HashSet<>();
    /** Personal info: the chosen option ids, the address, the key of the ID photo. */
    int workingTime, workStatus, maxDegree, maritalStatus;
    public String address = "", idPhotoKey = "";
    /** The ID card the front check accepted, under its key; and whether its back was checked. */
    String idFrontName = "", idFrontNumber = "", idCardKey = "";
    boolean idBackChecked;
    /** Whether a liveness check has passed. */
    public boolean living;
    /** The job and the emergency contacts as last sent (form field to value). */
    final Map<String, String> job = new HashMap<>();
    final Map<String, String> contacts = new HashMap<>();
    public boolean sesameAuthorized;
    /** The loans applied for through the loan confirmation, as the order detail shows them. */
    public final List<Map<String, Object>> orders = new ArrayList<>();

    User(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    /** The user's profile as the app's PersonModel reads it; its int repaymentAmount holds the amount owed in whole yuan. */
    Map<String, Object> person(RrhServer server) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("headImg", headImg);
        person.put("realName", realName);
        person.put("mobile", phone);
        person.put("coins", coins);
        person.put("balanceMoney", String.format("%.2f", balance));
        BigDecimal owed = BigDecimal.ZERO;
        for (Map<String, Object> plan : RepayRoutes.pending(this)) {
            owed = owed.add(RepayRoutes.owed(server, plan));
        }
        person.put("repaymentAmount", owed.setScale(0, RoundingMode.HALF_UP).intValue());
        person.put("idcardNum", idcardNum);
        person.put("bindingCard", bindingCard);
        person.put("certification", certification);
        return person;
    }
}
