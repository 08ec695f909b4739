/*
 * Has the same fields and defaults as IdCardVerifyInfo: card number, name, image, key and state.
 */
package com.zalleza.datamanager.model;

public class IdCardVerifyModel{
    public String idcardNum = "";
    public String realName = "";
    public String img_url = "";
    public boolean verifyState = false;
    public String idCardKey = "";
}
