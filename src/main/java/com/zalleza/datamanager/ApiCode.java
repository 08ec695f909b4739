/*
 * Integer codes the server puts in the JSON "code" field, plus the envelope key names;
 * JsonCallback treats codeOk and codeEmpty as success and logs out on codeLoginExpired.
 */
package com.zalleza.datamanager;

/**
 * 接口返回的json中的code相关常量
 */
public final class ApiCode {

    public static final int codeOk = 1000;  //成功
    public static final int codeEmpty = 1111;  //返回data为空
    public static final int codeLoginExpired = 1401; //token过期请重新登陆
    public static final int codeReloginRequired = 1402;


    public class ResponseKey {

        public static final String keyCode = "code";
        public static final String keyMsg = "msg";
        public static final String keyData = "data";
    }


}
