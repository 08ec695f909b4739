/*
 * Observable holder for a phone number and a code, both starting null.
 */
package com.zalleza.pay.model;

import android.databinding.BaseObservable;

public class UnbindCardModel extends BaseObservable {
    public String phone;
    public String code;
}
