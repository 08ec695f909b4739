/*
 * Holds a list of notice items, each with text, link, icon and integer status, type and id, plus a
 * disable flag.
 */
package com.zalleza.datamanager.model;

import java.util.ArrayList;
import java.util.List;

public class NoticeListModel {

    public boolean disable = false;

    /**
     * Starts empty rather than null, so it can be iterated before any data is filled in.
     */
    public List<NoticeItem> list = new ArrayList<>();

    public static class NoticeItem {
        public String descStr = "";
        public String title = "";
        public String statusLabel = "";
        public String url = "";
        public String note = "";
        public String icon = "";

        public int status;
        public int type;

        public int id;
    }
}
