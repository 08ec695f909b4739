/*
 * Holds name, identity number, appId, params and sign strings, all null until set.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

public class TaobaoCreditModel extends BaseObservable {
    public String name;
    public String idnumber;
    public String appId;
    public String params;
    public String sign;
}
