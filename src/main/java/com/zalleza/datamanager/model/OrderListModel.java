/*
 * Holds a list of goods order summaries, each with a pay flag, price, order number, product name,
 * image and status.
 */
package com.zalleza.datamanager.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单列表
 */
public class OrderListModel {

    public List<OrderItem> orderList = new ArrayList<>();

    public static class OrderItem {
        public int isPay;
        public double price;
        public String orderNum;
        public String name;
        public String createTime;
        public String monthPrice;
        public String listImg;
        /**
         * orderId is text, while goodsId is an int.
         */
        public String orderId;
        public int goodsId;
        public int status;
    }
}
