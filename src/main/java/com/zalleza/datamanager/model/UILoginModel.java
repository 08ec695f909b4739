/*
 * Holds login form input: phone, password, recommend_id and code, all null until set.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

public class UILoginModel extends BaseObservable {

    public String phone;

    public String password;

    public String recommend_id;

    public String code;
}
