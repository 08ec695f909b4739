/*
 * Wraps a single order number string.
 */
package com.zalleza.datamanager.model;

public class OrderNumModel {

    // 订单编号
    public String orderNum;
}
