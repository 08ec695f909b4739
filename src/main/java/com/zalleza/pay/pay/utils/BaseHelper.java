/*
 * Serialises an order to JSON through JsonUtils and reads that JSON back as a JSONObject. From it,
 * sortParam builds the canonical text that gets signed. Reply text is parsed leniently, so a bad
 * reply yields an empty object instead of an exception. Outcomes are shown in a dialog whose only
 * button dismisses it.
 */
package com.zalleza.pay.pay.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.zalleza.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * What the auth-pay screen does with an order and the pay service's answer: JSON both ways, the
 * text that is signed, and the dialog that shows the outcome.
 */
public class BaseHelper {

    /** The object's fields that have values, as JSON. */
    public static String toJSONString(Object object) {
        return JsonUtils.toJson(object);
    }

    /** The answer as JSON; text that is not JSON reads as an empty object. */
    public static JSONObject string2JSON(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /** The order's fields with values, but its signature, as name=value joined by & in the order of the names. */
    public static String sortParam(PayOrder order) {
        // The round trip turns whatever fields JsonUtils writes into keys, and optString turns
        // each value into text.
        JSONObject fields = string2JSON(toJSONString(order));
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
            String name = it.next();
            // Example: {busi_partner:"101", no_order:"A1", name_goods:"", sign:"x"} keeps
            // busi_partner and no_order. An empty value is dropped, and sign never covers itself.
            if (!"sign".equals(name) && fields.optString(name).length() > 0) {
                names.add(name);
            }
        }
        // Natural String order, by character code, so acct_name comes before busi_partner and
        // id_no comes before money_order.
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            // The & goes only before the second and later pairs, giving
            // "busi_partner=101&no_order=A1".
            text.append(text.length() == 0 ? "" : "&").append(name).append('=').append(fields.optString(name));
        }
        return text.toString();
    }

    public static void showDialog(Context context, String title, String message, int icon) {
        // The 确定 button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
                .setPositiveButton("确定", null).show();
    }
}
