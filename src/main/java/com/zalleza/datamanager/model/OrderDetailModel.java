/*
 * Holds one order's details, fees, status and the steps of its signing flow. It also offers a
 * static helper that formats a date string for display.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalleza.utils.DateFormatter;

import java.util.ArrayList;

/**
 * 订单详情
 *
 */
public class OrderDetailModel extends BaseObservable {

    public int id;
    public String reqMoney = "";
    public String orderNo = "";
    public int status;
    public long createdAt;
    public long lendingTime;
    public String repayment;
    /**
     * Here the SerializedName values match the field names, so manageFee and auditFee read the
     * keys of the same name, unlike the crosswise mapping in HomeIndexOutput.FeeConfigEntity.
     */
    @SerializedName("manageFee")
    public String manageFee = "0";
    @SerializedName("auditFee")
    public String auditFee = "0";


    public String loanTerm = "0";
    public String interestFee = "0";
    public String agreeFee;
    public String contractFee;
    public String serversFee;
    public String picUrl;
    public double repaymentAmount;
    public String productName;
    public String pendingRepayment;
    public String rejectReason;
    public String date;
    public String actionUrl;
    public boolean overdue;
    public ArrayList<OrderFlowEntity> orderFlow = new ArrayList<>();
    public String bannerUrl;

    /**
     * A public static field that is not final, so any code can change it for every instance at
     * once.
     */
    public static int TYPE_SHOW = 6;

    /**
     * Returns an empty string for null or empty input. It also returns an empty string after
     * printing the stack trace when DateFormatter.format throws.
     */
    public static String fmtData(String createAt) {
        if (TextUtils.isEmpty(createAt)) {
            return "";
        }
        try {
            return DateFormatter.format(createAt);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    // 签约流程
    public static class OrderFlowEntity extends BaseObservable {

        public String stepName;
        public int status;
        public String icon;
        public String date;
        //是否是第一条
        public boolean isTop;
        //是否是最后一条
        public boolean isBottom;

    }
}
