/*
 * Holds a shipping address as plain strings: the region parts, the receiver, the street text and a
 * mobile number.
 */
package com.zalleza.datamanager.model;

public class ShippingAddressModel {

    public String province;

    public String city;

    public String area;

    public String receiver;

    public String address;

    public String mobile;
}
