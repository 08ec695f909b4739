package server;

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
    // account (issue 5)
    // home and messages (issue 6)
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
    // mine rows (issue 7)
    // rent (issue 8)
    // repay (issue 9)
    // pay (issue 10)
    /** The bank cards bound (as CardInfo reads them), the one in use last; bindingCard follows them. */
    public final List<Map<String, Object>> cards = new ArrayList<>();
    /** The card being bound, until the SMS code sent to its phone comes back. */
    Map<String, Object> cardRequest;
    /** The payment by card waiting for its SMS code or the bank; and those paid (a repayment's
     * sourceType is its plan or its amount, as the app's payment route gives it). */
    Map<String, Object> payment;
    public final List<Map<String, Object>> payments = new ArrayList<>();
    // certification (issue 11)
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
    // web (issue 12)

    User(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    /** The user's profile as the app's PersonModel reads it. */
    Map<String, Object> person() {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("headImg", headImg);
        person.put("realName", realName);
        person.put("mobile", phone);
        person.put("coins", coins);
        person.put("balanceMoney", String.format("%.2f", balance));
        person.put("repaymentAmount", 0);
        person.put("idcardNum", idcardNum);
        person.put("bindingCard", bindingCard);
        person.put("certification", certification);
        return person;
    }
}
