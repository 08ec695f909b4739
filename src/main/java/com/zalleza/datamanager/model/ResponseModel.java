/*
 * Reply wrapper with an int code, a message, and data kept as a string.
 */
package com.zalleza.datamanager.model;

public class ResponseModel {
    public int code;
    public String msg;
    public String data="";
}
