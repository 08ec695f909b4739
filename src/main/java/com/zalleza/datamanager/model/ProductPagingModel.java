/*
 * Carries one page of loan products with paging counters, the query params echoed back, and a list
 * of product entries. Each entry holds amount limits, rates, a period range and descriptions. The
 * outer class and each entry extend BaseObservable, but nothing here raises change notifications.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

public class ProductPagingModel extends BaseObservable {


    /**
     * pageNow : 1
     * pageSize : 1
     * params : {"creatorId":0}
     * hasPre : false
     * hasNext : false
     * startPos : 0
     * totalCount : 3
     * hasLast : false
     * hasFirst : true
     * totalPageCount : 3
     * list : [{"maxAmount":"1000","categoryId":1,"creatorId":0,"overdueExplain":"每逾期一天将按所欠金额的0.5%收取滞纳金","createdAt":1429844336000,"feeRate":0.001,"minAmount":"100","subtitle":"年化利率12.00%","monthRate":0.012,"updatedAt":"2015-04-24 10:05:36","description":"描述A","minPeriod":2,"name":"A6产品","status":1,"maxPeriod":2,"id":3,"typePeriod":"months","shopId":0,"headImg":""}]
     */

    public int pageNow;
    public int pageSize;
    /**
     * Starts as an empty ProductQueryParams whose creatorId is 0, as in the sample.
     */
    public ProductQueryParams params = new ProductQueryParams();
    public boolean hasPre;
    public boolean hasNext;
    public int startPos;
    public int totalCount;
    public boolean hasLast;
    public boolean hasFirst;
    /**
     * In the sample, totalCount 3 with pageSize 1 comes with totalPageCount 3, one product per
     * page.
     */
    public int totalPageCount;

    /**
     * maxAmount : 1000
     * categoryId : 1
     * creatorId : 0
     * overdueExplain : 每逾期一天将按所欠金额的0.5%收取滞纳金
     * createdAt : 1429844336000
     * feeRate : 0.001
     * minAmount : 100
     * subtitle : 年化利率12.00%
     * monthRate : 0.012
     * updatedAt : 2015-04-24 10:05:36
     * description : 描述A
     * minPeriod : 2
     * name : A6产品
     * status : 1
     * maxPeriod : 2
     * id : 3
     * typePeriod : months
     * shopId : 0
     * headImg :
     */

    public List<ListEntity> list = new ArrayList<>();


    public static class ProductQueryParams {

        public int creatorId;

    }

    public static class ListEntity extends BaseObservable {
        /**
         * maxAmount and minAmount arrive as strings such as "1000" and "100" and stay text here.
         */
        public String maxAmount;
        public int categoryId;
        public int creatorId;
        public String overdueExplain;
        /**
         * createdAt holds epoch milliseconds as a long, while updatedAt is kept as a formatted
         * date string.
         */
        public long createdAt;
        /**
         * feeRate and monthRate are held as doubles, 0.001 and 0.012 in the sample.
         */
        public double feeRate;
        public String minAmount;
        public String subtitle;
        public double monthRate;
        public String updatedAt;
        public String description;
        public int minPeriod;
        public String name;
        public int status;
        public int maxPeriod;
        public int id;
        public String typePeriod;
        public int shopId;
        public String headImg;
        /**
         * isPeriod is not in the sample entry, so it stays null unless the payload sends it.
         */
        public String isPeriod;
    }
}
