/*
 * Builds web page addresses by appending fixed paths to AppConfig.baseUrl, computed once when the
 * class loads, and fills {name} placeholders in some of them. The fields are not final, so they
 * change only if reassigned.
 */
package com.zalleza.datamanager;

import java.util.Map;

public class WebUrls {

    public static String registerUrl = AppConfig.baseUrl + "/rrhh5/#/register";

    public static String authorizeUrl = AppConfig.baseUrl + "/rrhh5/#/authorize";

    public static String privacyUrl = AppConfig.baseUrl + "/rrhh5/#/privacy";

    public static String creditAuthUrl = AppConfig.baseUrl + "/rrhprotocolh5/creditAuthorizationProtocol.html";

    public static String costUrl = AppConfig.baseUrl + "/rrhprotocolh5/cost.html";

    public static String violate1Url = AppConfig.baseUrl + "/rrhprotocolh5/violate1.html";

    public static String violate2Url = AppConfig.baseUrl + "/rrhprotocolh5/violate2.html";

    public static String bankUrl = AppConfig.baseUrl + "/rrhprotocolh5/bank.html";

    public static String payServiceUrl = AppConfig.baseUrl + "/rrhprotocolh5/payServiceProtocol.html";

    public static String aboutUrl = AppConfig.baseUrl + "/rrhh5/#/about231";

    public static String alipayRepayUrl = AppConfig.baseUrl + "/rrhprotocolh5/alipayRepayExplain.html";

    public static String authCallbackUrl = AppConfig.baseUrl + "/rrhh5/#/auth/3/{token}/{callback}";

    public static String contractUrl = AppConfig.baseUrl + "/rrhh5/#/contract21/{token}/{value}";

    public static String invitationUrl = AppConfig.baseUrl + "/rrhh5/#/invitation/{token}";

    /**
     * Each key k replaces every {k} in the text, and placeholders without a key stay as they are.
     * Example: contractUrl with token=abc and value=7 ends in /contract21/abc/7. A null map
     * returns the text unchanged.
     */
    public static String replacePlaceholders(String text, Map<String, String> map) {
        if (map != null) {
            for (String key : map.keySet()) {
                text = text.replace("{" + key + "}", map.get(key));
            }
        }
        return text;
    }
}
