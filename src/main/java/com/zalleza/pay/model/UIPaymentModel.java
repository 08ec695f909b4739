/*
 * Observable state for the order-payment screen; the balance defaults to "0" and the bank name to
 * a generic label, so both have text before data arrives.
 */
package com.zalleza.pay.model;

import android.databinding.BaseObservable;

/**
 * Description：UI订单支付Model
 */
public class UIPaymentModel extends BaseObservable {
    public String local_bk_icon;
    public String local_balance = "0";
    public String local_bk_no;
    public String money;
    public String bankname = "银行";
    public String code;
    public boolean needresend;
}
