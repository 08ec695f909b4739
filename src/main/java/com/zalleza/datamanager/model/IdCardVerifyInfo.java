/*
 * Holds identity card verification fields; every string starts empty and verifyState starts false.
 */
package com.zalleza.datamanager.model;

public class IdCardVerifyInfo {

    public String idcardNum = "";
    public String realName = "";
    public String img_url = "";
    public boolean verifyState = false;
    public String idCardKey = "";
}
