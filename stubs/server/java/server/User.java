package server;

import java.util.LinkedHashMap;
import java.util.Map;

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
    // mine rows (issue 7)
    // rent (issue 8)
    // repay (issue 9)
    // pay (issue 10)
    // certification (issue 11)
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
