/*
 * Payment submission reply; orderNo and userId are text, while orderId is an int.
 */
package com.zalleza.datamanager.model;

public class SubmitPaymentModel implements NoProguard {

    public String result;

    public String orderNo;

    public String status;

    public String userId;

    public int orderId;

}
