/*
 * Carries one page of money records with paging counters and first, previous, next and last flags.
 * Each record gives a status name, a registration time, a type name and a whole-number amount.
 */
package com.zalleza.datamanager.model;

import java.io.Serializable;
import java.util.List;

public class MoneyRecordPageModel implements Serializable {

    /**
     * totalCount : 7
     * pageNow : 1
     * list : [{"statusName":"excatExpense","regTime":"2015-11-11 17:07:43","typeName":"会员费","money":550},{"statusName":"excatExpense","regTime":"2015-11-11 16:42:58","typeName":"会员费","money":550},{"statusName":"excatExpense","regTime":"2015-11-11 16:33:16","typeName":"会员费","money":550},{"statusName":"excatExpense","regTime":"2015-11-11 16:24:18","typeName":"会员费","money":550},{"statusName":"excatExpense","regTime":"2015-11-11 15:15:51","typeName":"会员费","money":450},{"statusName":"excatExpense","regTime":"2015-11-06 10:53:02","typeName":"缴费","money":100},{"statusName":"excatExpense","regTime":"2015-09-29 11:25:00","typeName":"缴费","money":50}]
     */

    public int totalCount;
    public int pageNow;

    /**
     * pageSize, startPos and totalPageCount are absent from the sample above, so each stays 0
     * unless the payload supplies it.
     */
    public int pageSize;

    public int startPos;

    public int totalPageCount;

    public boolean hasFirst;
    public boolean hasPre;
    public boolean hasNext;
    public boolean hasLast;

    /**
     * statusName : excatExpense
     * regTime : 2015-11-11 17:07:43
     * typeName : 会员费
     * money : 550
     */

    public List<MoneyRecordItem> list;

    public static class MoneyRecordItem {
        public String statusName;
        public String regTime;
        public String typeName;
        /**
         * money is an int, and every sample amount, such as 550 or 50, is whole; a missing key
         * leaves the initializer 0.
         */
        public int money = 0;
    }


}
