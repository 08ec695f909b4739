package com.android.renrenhua.model;

import com.zalleza.datamanager.model.GoodsOrderModel;

import java.util.List;

/**
 * One goods item for rent: its pictures, prices and configuration.
 */
public class ResultBean {
    private int goodsId;
    private String name;
    private String desc;
    private String listImg;
    private List<String> bannerImg;
    private String detailImg;
    private String monthPrice;
    private int originalPrice;
    private List<GoodsOrderModel.GoodsInfo.GoodsConfigItem> configArr;

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getListImg() {
        return listImg;
    }

    public List<String> getBannerImg() {
        return bannerImg;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public String getMonthPrice() {
        return monthPrice;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public List<GoodsOrderModel.GoodsInfo.GoodsConfigItem> getConfigArr() {
        return configArr;
    }
}
