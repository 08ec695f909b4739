/*
 * Binds each PayItem to one row of a payment-method list: icon, bank name, a recommend badge and a
 * check mark on the one selected row. Visibilities are set in both branches because recycled
 * holders keep the state of the row they showed before.
 */
package com.zalleza.pay.pay2;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalleza.datamanager.model.PayItem;
import com.zalleza.pay.R;
import com.zalleza.utils.ImageLoaderUtils;

import java.util.List;

public class PayDetailsAdapter extends BaseQuickAdapter<PayItem, BaseViewHolder> {
    /**
     * Layout position of the checked row; -1, the start value, checks no row. The caller must
     * rebind rows after changing it for the mark to move.
     */
    private int selectedPosition = -1;

    public PayDetailsAdapter(@Nullable List<PayItem> data) {
        super(R.layout.pay_item_dialog_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayItem item) {
        // Type -1 is the placeholder row, whose icon is a local drawable id rather than something
        // for ImageLoaderUtils to load.
        if (item.getType() == -1) {
            ((ImageView) helper.getView(R.id.ivItemPayIcon)).setImageResource(item.getDrawableId());
        } else {
            ImageLoaderUtils.loadImage(((ImageView) helper.getView(R.id.ivItemPayIcon)), item.getIcon());
        }
        helper.setText(R.id.tvItemPayName, item.getBankName());
        if (item.isRecommend()) {
            helper.getView(R.id.tvItemPayRem).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvItemPayRem).setVisibility(View.GONE);
        }
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.getView(R.id.ivItemPayChecked).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ivItemPayChecked).setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
