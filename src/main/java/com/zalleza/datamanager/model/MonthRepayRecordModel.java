/*
 * Holds one page of monthly repayment records with paging fields; amounts and monthAt are kept as
 * strings.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取月还记录
 *
 */
public class MonthRepayRecordModel extends BaseObservable {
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
        public int id;
        public String note;
        public String sourceId;
        public String afterMoney;
        public long createdAt;
        public String changeMoney;
        public String beforeMoney;
        public int logType;
        public String monthAt;
        /**
         * local_first and local_last start true and local_count starts as the string 0.00, so a
         * record shows a zero total until the app sets one.
         */
        public boolean local_first = true;
        public boolean local_last = true;
        public String local_count = "0.00";
        public int tranType;
    }
}
