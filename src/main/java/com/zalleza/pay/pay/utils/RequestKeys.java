/*
 * Holds the string keys of request parameters (identity, signing, device, action and data fields),
 * plus the "&" separator. The class is package-private and has only constants, so only code in the
 * same package can read them.
 */
package com.zalleza.pay.pay.utils;

class RequestKeys {
        // 请求参数对应的key
        public static final String KEY = "key";
        public static final String USER_AGENT = "user_agent";
        public static final String VERSION = "version";
        public static final String DEVICE = "device";
        public static final String SID = "sid";
        // 合作者身份ID
        public static final String PARTNER = "partner";
        // 调用接口名
        public static final String TRANSCODE = "transcode";
        // 编码格式
        public static final String CHARSET = "charset";
        // 签名方式
        public static final String SIGN_TYPE = "sign_type";
        // 签名
        public static final String SIGN = "sign";

        // 接口参数
        public static final String IMEI = "imei";

        public static final String IMSI = "imsi";

        /**
         * Unlike the other keys, this value is upper case, so it matches only a parameter spelled
         * exactly "URL".
         */
        public static final String URL = "URL";

        // 分隔符
        public static final String SEPARATOR = "&";
        // request action

        public static final String ACTION = "action";

        // 在线升级
        public static final String UPDATE = "update";

        // 数据key

        public static final String DATA = "data";
        // 请求平台

        public static final String PLATFORM = "platform";
    }
