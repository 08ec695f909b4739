package com.android.renrenhua.adapter;

import android.widget.ImageView;

import com.android.renrenhua.R;
import com.android.renrenhua.model.ResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalleza.utils.ImageLoaderUtils;

/**
 * The goods list of the home page: picture, name, description and monthly price of each item.
 */
public class Home1Adapter extends BaseQuickAdapter<ResultBean, BaseViewHolder> {

    public Home1Adapter() {
        super(R.layout.item_home_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultBean item) {
        ImageLoaderUtils.loadImage((ImageView) helper.getView(R.id.goods_image), item.getListImg());
        helper.setText(R.id.goods_name, item.getName())
                .setText(R.id.goods_desc, item.getDesc())
                .setText(R.id.goods_price, "￥" + item.getMonthPrice() + "/月");
    }
}
