/*
 * Holds one page of transaction details: paging counters and flags, the entries and a list of
 * footer strings; both lists start empty, not null.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易详情 model
 *
 */
public class MoneyDetailModel extends BaseObservable {
    public int totalPageCount;
    public int totalCount;
    public boolean hasNext;
    public boolean hasPre;
    public int pageNow;
    public int startPos;
    public boolean hasFirst;
    public boolean hasLast;
    public int pageSize;
    public List<MoneyDetailEntity> list = new ArrayList<>();

    public List<String> footList = new ArrayList<>();

    public static class MoneyDetailEntity {

        public int id;
        public String note;
        public String sourceId;
        /**
         * Amounts here are doubles, while MonthRepayRecordModel keeps the same amount fields as
         * strings.
         */
        public double beforeMoney;
        public double afterMoney;
        public long createdAt;
        public double changeMoney;
        public int logType;
    }
}
