/*
 * Holds what is entered while binding a bank card as public, observable fields; card_no starts as
 * an empty string rather than null, and needresend starts false.
 */
package com.zalleza.pay.model;

import android.databinding.BaseObservable;

import com.zalleza.datamanager.model.NoProguard;

/**
 * Description：绑卡信息
 */
public class AddCardModel extends BaseObservable implements NoProguard {
    public String name;
    //银行编码
    public String bankCode;
    public String bankName;
    public String idcard_no;
    public String card_no = "";
    public String phone;
    public String code;
    public String timeString;
    public boolean needresend = false;
}
