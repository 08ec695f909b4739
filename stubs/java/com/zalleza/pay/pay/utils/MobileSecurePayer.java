// Stands in for the LianLian SecurePay service (MobileSecurePayer), not served here: it takes the order and answers unpaid.
package com.zalleza.pay.pay.utils;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

    /** Hands the order to the pay service; its answer (JSON with ret_code, ret_msg) reaches the handler as message what. */
    public boolean payAuth(String payInfo, Handler handler, int what, Activity activity, boolean isTestServer) {
        // payInfo, activity and isTestServer go unused and no pay screen opens; the service would
        // answer only after the user pays or leaves.
        handler.obtainMessage(what, "{\"ret_code\":\"9999\",\"ret_msg\":\"未支付\",\"result_pay\":\"FAILURE\"}").sendToTarget();
        return true;
    }
}
