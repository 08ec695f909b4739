/*
 * Holds the strings sent when signing a contract: serial number, service cost, term, monthly cost,
 * loan amount and requested amount. Each sits behind a plain getter and setter; no setter notifies
 * observers, and none checks or converts its value.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

/**
 * 签约提交金额
 *
 */
public class ContractDataModel extends BaseObservable {

    private String serialno;
    private String service_cost;
    private String loan_term;
    private String month_cost;
    private String loan_money;
    private String req_money;


    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getLoan_term() {
        return loan_term;
    }

    public void setLoan_term(String loan_term) {
        this.loan_term = loan_term;
    }

    public String getService_cost() {
        return service_cost;
    }

    public void setService_cost(String service_cost) {
        this.service_cost = service_cost;
    }

    public String getMonth_cost() {
        return month_cost;
    }

    public void setMonth_cost(String month_cost) {
        this.month_cost = month_cost;
    }

    /**
     * Declared to return Object, so callers get the String stored by setLoan_money but must cast
     * it to use it as a String.
     */
    public Object getLoan_money() {
        return loan_money;
    }

    public void setLoan_money(String loan_money) {
        this.loan_money = loan_money;
    }


    public String getReq_money() {
        return req_money;
    }

    public void setReq_money(String req_money) {
        this.req_money = req_money;
    }


}
