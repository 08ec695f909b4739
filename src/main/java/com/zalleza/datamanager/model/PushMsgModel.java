/*
 * Carries one page of push messages with paging counters and flags. Each entry has an alias, a del
 * flag as an int, creation time text, content, tag, id, and a user id held as text.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.List;

public class PushMsgModel extends BaseObservable {

    public int pageNow;
    public int pageSize;
    public boolean hasPre;
    public boolean hasNext;
    public int startPos;
    public int totalCount;
    public boolean hasLast;
    public boolean hasFirst;
    public int totalPageCount;

    public List<ListEntity> list;

    public static class ListEntity extends BaseObservable {
        public String alias;
        public int del;
        public String createdAt;
        public String content;
        public String tag;
        public int id;
        public String userId;
    }
}
