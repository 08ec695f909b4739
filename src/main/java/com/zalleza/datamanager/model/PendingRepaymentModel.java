/*
 * Carries one page of pending repayment entries with paging counters and flags, plus screen state.
 * That state is a local_selected flag on each entry and the page-level local_allpay text and
 * local_allselected flag. None of the local_ fields appear in the sample payload, so after parsing
 * they hold their initializers until set.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

public class PendingRepaymentModel extends BaseObservable {

    /**
     * pageNow : 1
     * pageSize : 1
     * hasPre : false
     * hasNext : false
     * startPos : 0
     * totalCount : 1
     * hasLast : false
     * hasFirst : true
     * totalPageCount : 1
     * list : [{"repaymentAmount":1,"id":600,"planId":473,"balance":"0.20","period":1,"daysRemaining":0,"manageFee":"0.00","orderNo":"2000460","productName":"A6产品","repaymentTime":1433665745000,"overdueDays":1,"overdueChargeFee":"0.10","loanPeriods":1,"productId":3}]
     */

    public int pageNow;
    public int pageSize;
    public boolean hasPre;
    public boolean hasNext;
    public int startPos;
    public int totalCount;
    public boolean hasLast;
    public boolean hasFirst;
    public int totalPageCount;
    /**
     * repaymentAmount : 1
     * id : 600
     * planId : 473
     * balance : 0.20
     * period : 1
     * daysRemaining : 0
     * manageFee : 0.00
     * orderNo : 2000460
     * productName : A6产品
     * repaymentTime : 1433665745000
     * overdueDays : 1
     * overdueChargeFee : 0.10
     * loanPeriods : 1
     * productId : 3
     */

    public List<ListEntity> list = new ArrayList<>();

    /**
     * Holds the total as text, starting at "0.00" rather than null.
     */
    public String local_allpay = "0.00";
    public boolean local_allselected = false;

    public static class ListEntity extends BaseObservable {
        /**
         * In the sample, repaymentAmount arrives as the number 1 yet is held as a String. balance,
         * manageFee and overdueChargeFee arrive as strings with two decimals, such as "0.20".
         */
        public String repaymentAmount;
        public int id;
        public int planId;
        public String balance;
        public int period;
        public int daysRemaining;
        public String manageFee;
        public String orderNo;
        public String productName;
        /**
         * Holds epoch milliseconds. The sample value 1433665745000 needs a long because it exceeds
         * the int maximum of 2147483647.
         */
        public long repaymentTime;
        public int overdueDays;
        public String overdueChargeFee;
        public int loanPeriods;
        public int productId;
        public boolean local_selected = false;
    }
}
