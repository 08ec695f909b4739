/*
 * Holds register form input; code2 and imgCode start empty, while phone, password and recommend_id
 * start null.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

public class UIRegisterModel extends BaseObservable {

    public String phone;

    public String password;

    public String code2 = "";

    public String imgCode = "";

    public String recommend_id;

}
