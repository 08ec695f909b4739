/*
 * Carries one page of cost records with paging counters and flags, each record a CostRecordItem.
 * Both classes implement Serializable, so a whole page with its items can pass through Java
 * serialization.
 */
package com.zalleza.datamanager.model;

import java.io.Serializable;
import java.util.List;

public class CostRecordPageModel implements Serializable {

    /**
     * totalCount : 2
     * pageNow : 1
     * list : [{"statusName":"excatExpense","regTime":"2015-11-11 16:46:16","typeName":"会员费","costMoney":499},{"statusName":"excatExpense","regTime":"2015-11-11 16:42:58","typeName":"会员费","costMoney":499}]
     */

    public int totalCount;
    public int pageSize;
    public int pageNow;

    public boolean hasNext;
    public boolean hasPre;
    public boolean hasLast;
    public boolean hasFirst;

    public int startPos;

    public int totalPageCount;
    /**
     * statusName : excatExpense
     * regTime : 2015-11-11 16:46:16
     * typeName : 会员费
     * costMoney : 499
     */

    public List<CostRecordItem> list;

    public static class CostRecordItem implements Serializable {
        public String statusName;
        public String regTime;
        public String typeName;
        public double costMoney;
        /**
         * The sample above gives costMoney 499 and no money key. When the item is built through
         * its no-argument constructor, money therefore keeps its initializer 0.
         */
        public int money = 0;
    }
}
