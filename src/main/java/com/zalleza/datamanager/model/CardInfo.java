/*
 * Holds one bank card's details as plain public fields on an observable base, with no logic of its
 * own, so values are set and read directly.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

public class CardInfo extends BaseObservable {
    public int cardId;
    public int id;
    public String bankname;
    public String bankIcon;
    public String bankCode;
    public String cardno;
    public String phone;
    public String idCard;
    public String realName;
    public String cardType;
    public boolean withdrawFlag;
    public String source;
    public int accessType;
    public String cityAddress;
    public int active;
    /**
     * Starts as an empty string rather than null, so reading it before it is set gives no text.
     */
    public String cardStars = "";
    public int max;
    public int min;
    public String city;
    public int account;
    public String noAgree;
    public String message;
    public String serviceFee;
    public String chargeCardInfo;
    public long createdAt;
    public long updatedAt;
    public String time;
    public String bg;
}
