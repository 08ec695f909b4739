/*
 * A plain holder with public fields that callers read and write directly, with no checks.
 */
package com.zalleza.datamanager.model;

/**
 * A coupon of the user's, as the home page's coupon notice shows it.
 */
public class Coupon {
    public int deduction;
    public String voucher_type;
    public String start_time;
    public String expire_time;
    public String title;
    public String title_des;
    public int source;
}
