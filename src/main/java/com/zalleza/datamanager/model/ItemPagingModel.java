package com.zalleza.datamanager.model;

import java.util.ArrayList;

/**
 * One page of coupon items. In the sample, 3 items at pageSize 10 fit on one page, hence
 * totalPageCount 1 and hasNext false.
 */
public class ItemPagingModel {

    /**
     * totalCount : 3
     * pageNow : 1
     * pageSize : 10
     * params : {"typePeriod":"months","isPeriod":"any"}
     * startPos : 0
     * totalPageCount : 1
     * list : [{"status":1,"source":1,"begin_time":"2015-12-04 00:00:00","creator_id":24,"updated_at":"2015-12-04 04:48:01
     * ","end_time":"2015-12-31 00:00:00","type":0,"match":"{\"CERTIFIED\":true}","created_at":"2015-12-04 04:48:01","notes":"","is_limit":0,"user_id":5,"couponName":"","title":"测试提额券","deduction":100,"id":32},{"status":0,"source":1,"begin_time":"2015-12-04 00:00:00","creator_id":24,"updated_at":"2015-12-04 04:48:01","end_time":"2015-12-31 00:00:00","type":0,"created_at":"2015-12-04 04:48:01","notes":"","is_limit":0,"user_id":5,"title":"测试提额券","match":"{\"CERTIFIED\":true}","deduction":100,"id":31},{"status":0,"source":1,"begin_time":"2015-11-30 00:00:00","creator_id":24,"updated_at":"2015-11-30 06:19:35","end_time":"2015-12-31 00:00:00","type":0,"created_at":"2015-11-30 06:19:35","notes":"","is_limit":0,"user_id":5,"title":"测试提额券","match":"{\"CERTIFIED\":true}","deduction":100,"id":29}]
     * hasNext : false
     * hasPre : false
     * hasFirst : true
     * totalPageCount : 1
     * hasLast : false
     */

    public int totalCount;

    public int pageNow;

    public int pageSize;

    public int startPos;

    public int totalPageCount;

    /**
     * Declared as an ArrayList rather than a List, and starts empty.
     */
    public ArrayList<Coupon> list = new ArrayList<>();

    public boolean hasNext;

    public boolean hasPre;

    public boolean hasFirst;

    public boolean hasLast;

}
