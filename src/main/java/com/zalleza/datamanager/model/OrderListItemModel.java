/*
 * Holds one page of order list items with the usual paging fields. Unlike the other page models,
 * list has no default and is null until set.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.List;

/**
 * 订单列表item
 *
 */
public class OrderListItemModel extends BaseObservable {


    public int totalPageCount;
    public int totalCount;
    public boolean hasNext;
    public boolean hasPre;
    public int pageNow;
    public int startPos;
    public boolean hasFirst;
    public boolean hasLast;
    public int pageSize;

    public List<OrderListItem> list;

    public static class OrderListItem {
        public String balance;
        public long updatedAt;
        public String orderNo;
        public String interestFee;
        /**
         * Defaults to the string 0, while the other string fields default to null.
         */
        public String loanTerm = "0";
        public String reqMoney;
        public long repaymentTime;
        public int daysRemaining;
        public int loanPeriods;
        public long createdAt;
        public int status;
        public int id;
        public String auditFee;
        public String manageFee;
        public int planId;
        public int productId;
        public int overdueDays;
        public double repaymentAmount;
        public long lendingTime;
        public String productName;

        public int period;
    }
}
