/*
 * Wraps a list of coin transaction log entries; result has no default and stays null until set,
 * and each Log records the amounts before and after a change with its type and time.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.List;

/**
 * 获取花币交易明细
 *
 */
public class HuabiLogModel {

    public List<Log> result;

    public class Log extends BaseObservable {

        public long createdAt;
        public String beforeMoney;
        public String notes;
        public int changeMoney;
        public int type;
        public int userId;
        public int id;
        public int afterMoney;
    }
}
