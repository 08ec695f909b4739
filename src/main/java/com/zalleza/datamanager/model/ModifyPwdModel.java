/*
 * Holds the phone, code and two password entries that a password-change form binds to.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

public class ModifyPwdModel  extends BaseObservable {
    public String phone;

    public String code2 = "";

    public String password;

    public String password2;
}
