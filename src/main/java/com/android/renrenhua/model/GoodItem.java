package com.android.renrenhua.model;

import java.util.List;

/**
 * The goods for rent, as the goods list answers them.
 */
public class GoodItem {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }
}
