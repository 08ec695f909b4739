/*
 * Wraps one string value behind a getter and setter; the value starts null.
 */
package com.zalleza.pay.model;

public class ModelBase {
    private String value;

    public ModelBase() {

    }

    public String getValue() {

        return value;
    }

    public void setValue(String value) {

        this.value = value;
    }
}
