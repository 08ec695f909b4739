/*
 * Observable state for the withdrawal screen; most text fields start as empty strings, the balance
 * as "0" and withdrawFlag as true, so bound views have values before data arrives.
 */
package com.zalleza.pay.model;

import android.databinding.BaseObservable;

public class UIWithDrawModel extends BaseObservable {

    public String money;
    public String message;
    public String phone = "";
    public String bankname  = "银行";
    public String banktime = "";
    public String local_bk_icon;
    public String local_bk_no;
    public String local_balance = "0";
    public String serviceFee = "";
    public String time = "";
    // withdrawFlag 判断是否提现
    public boolean withdrawFlag = true;
    }
