/*
 * Holds one page of monthly repayment entries with the same paging fields as the other page
 * models; the list starts empty, not null.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * 月还实体
 *
 */
public class MonthRepayHistoryModel extends BaseObservable {
    public int totalPageCount;
    public int totalCount;
    public boolean hasNext;
    public boolean hasPre;
    public int pageNow;
    public int startPos;
    public boolean hasFirst;
    public boolean hasLast;
    public int pageSize;
    public List<ListEntity> list = new ArrayList<>();

    public static class ListEntity extends BaseObservable {
        public double repaymentAmount;
        public int id;
        public double actualRepaymentAmount;
        public int period;
        public long actualRepaymentTime;
        public int userId;
        public String mothly;
        public long repaymentTime;
        public String balance;
        public String amountFee;
        public String penaltyAmount;
        public int orderId;
        public String daysRemaining;
        public String repaymentInterest;
        public String lateFee;
        public String repaymentPrincipal;
        public int status;

        public int overdueDays;

        /**
         * The local_ fields are set by the app, not read from the response. local_first and
         * local_last start true, so an entry counts as both first and last until something clears
         * them, and local_count starts at 0.
         */
        public boolean local_first = true;
        public boolean local_last = true;
        public double local_count = 0;
    }

}
