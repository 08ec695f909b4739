/*
 * Describes one goods order: the shipping address, the goods with images, price text and
 * configuration pairs, an authorization flag and the order number.
 */
package com.zalleza.datamanager.model;

import java.util.List;

/**
 * 商品订单详情
 */
public class GoodsOrderModel {

    public OrderAddress address;

    public GoodsInfo goods;

    public boolean authPass;

    public String orderNum;

    /**
     * These getters and setters read and write the same public fields, so direct field access and
     * the accessors always see the same reference.
     */
    public OrderAddress getAddress() {
        return address;
    }

    public void setAddress(OrderAddress address) {
        this.address = address;
    }

    public GoodsInfo getGoods() {
        return goods;
    }

    public void setGoods(GoodsInfo goods) {
        this.goods = goods;
    }

    public static class GoodsInfo {

        public List<String> bannerImg;

        public List<GoodsConfigItem> configArr;

        public int deposit;

        public String name;

        public String sPrice;

        public int originalPrice;

        public String listImg;

        public String monthPrice;

        public String detailImg;

        /**
         * price is a double, while sPrice and monthPrice are kept as text, so those two keep
         * whatever formatting they arrive with.
         */
        public double price;

        public String goodsId;

        public String desc;

        /**
         * One configuration line, held as a name and value pair.
         */
        public static class GoodsConfigItem {
            public String name;

            public String val;
        }
    }

    public static class OrderAddress {

        public String province;

        public String area;

        public String address;

        public String receiver;

        public String city;

        public String mobile;

        public int userId;

        public int id;

    }
}
