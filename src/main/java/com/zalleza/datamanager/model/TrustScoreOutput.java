/*
 * Holds a list of trust score items, each with type and status codes, a title, note, link, status
 * label, icon and description text. The list starts empty rather than null.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

public class TrustScoreOutput extends BaseObservable {


    public List<TrustScoreItem> result = new ArrayList<>();

    public static class TrustScoreItem{

            public int type;

            public String title;

            public int status;

            public String note;

            public String url;

            public String statusLabel;

            public String icon;

            public String descStr;

    }
}
