/*
 * Holds a user's identity card record: number, name, sex, address, head image, key, status codes
 * with a label and URL, and ids.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

public class QueryUserIdCardModel extends BaseObservable {

    public int id;
    public String idcardKey;
    public int zmopStatus;
    public String zmopStatusLabel;
    public String zmopUrl;
    public int status;
    public String realName;
    public String sex;
    public String idcardNum;
    public String headImg;
    public String address;
    public int userId;
}
