package com.zalleza.datamanager.model;

import java.util.ArrayList;
import java.util.List;

public class TicketListModel {

    /**
     * totalCount : 1
     * pageNow : 1
     * pageSize : 10
     * list : [{"status":0,"source":1,"begin_time":"2015-10-28 00:00:00","updated_at":"2015-10-28 04:49:12","end_time":"2015-10-31 00:00:00","type":1,"match":"{\"CERTIFIED\":true}","created_at":"2015-10-28 02:41:34","notes":"abc","user_id":4,"couponName":"测试优惠券","deduction":8800,"id":3}]
     * startPos : 0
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

    public boolean hasNext;

    public boolean hasPre;

    public boolean hasFirst;

    public int totalPageCount;

    public boolean hasLast;

    /**
     * The list starts empty. TicketInfo is Parcelable, so entries can be passed on as they are.
     */
    public List<TicketInfo> list = new ArrayList<>();

    /**
     * Wrapper for responses that put the tickets under the key result instead of list.
     */
    public static class TicketListResult {
        public List<TicketInfo> result = new ArrayList<>();
    }
}
