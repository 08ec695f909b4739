/*
 * Carries the public string fields of a card-binding reply for data binding: return code and
 * message, signature and sign type, order number, token and correlation ID.
 */
package com.zalleza.pay.model;

import android.databinding.BaseObservable;

import com.zalleza.datamanager.model.NoProguard;

/**
 * Description：连连绑卡返回模型
 */
public class LLBindCardModel extends BaseObservable implements NoProguard {
    public String oid_partner;
    public String user_id;
    public String sign_type;
    public String sign;
    public String ret_code;
    public String ret_msg;
    public String no_order;
    public String token;
    public String correlationID;
}
