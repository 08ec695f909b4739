package com.android.renrenhua.model;

import com.zalleza.datamanager.model.OrderListModel;

import java.util.List;

/**
 * The user's lease orders with the deposits paid for them.
 */
public class GoodOrder extends OrderListModel {
    private int totalDeposit;

    public int getTotalDeposit() {
        return totalDeposit;
    }

    public List<OrderItem> getOrderList() {
        return orderList;
    }

    @Override
    public String toString() {
        return "GoodOrder{totalDeposit=" + totalDeposit + ", orders=" + orderList.size() + "}";
    }
}
