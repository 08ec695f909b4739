/*
 * Describes one payment channel and can't be changed after it is built. The two constructors
 * differ only in how the icon is given, as a URL string or as a drawable resource id.
 */
package com.zalleza.datamanager.model;

/**
 * One payment channel in the payment sheet: an icon from a URL or from a drawable (type -1).
 */
public class PayItem {
    private final int type;
    private String icon;
    /**
     * Stays 0 when the URL constructor is used, and icon stays null when the drawable constructor
     * is used.
     */
    private int drawableId;
    private final String bankName;
    private final boolean recommend;

    public PayItem(int type, String icon, String bankName, boolean recommend) {
        this.type = type;
        this.icon = icon;
        this.bankName = bankName;
        this.recommend = recommend;
    }

    public PayItem(int type, int drawableId, String bankName, boolean recommend) {
        this.type = type;
        this.drawableId = drawableId;
        this.bankName = bankName;
        this.recommend = recommend;
    }

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getBankName() {
        return bankName;
    }

    public boolean isRecommend() {
        return recommend;
    }
}
