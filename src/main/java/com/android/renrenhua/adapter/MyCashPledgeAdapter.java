package com.android.renrenhua.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.renrenhua.R;
import com.zalleza.datamanager.model.OrderListModel;
import com.zalleza.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lease orders a deposit was paid for: picture, name, order number and monthly price.
 */
public class MyCashPledgeAdapter extends RecyclerView.Adapter<MyCashPledgeAdapter.Holder> {
    private List<OrderListModel.OrderItem> data = new ArrayList<>();

    public void setData(List<OrderListModel.OrderItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_pledge, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderListModel.OrderItem item = data.get(position);
        ImageLoaderUtils.loadImage(holder.image, item.listImg);
        holder.name.setText(item.name);
        holder.orderNum.setText(item.orderNum);
        holder.price.setText("￥" + item.monthPrice + "/月");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView orderNum;
        final TextView price;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.cash_pledge_image);
            name = (TextView) view.findViewById(R.id.cash_pledge_name);
            orderNum = (TextView) view.findViewById(R.id.cash_pledge_order);
            price = (TextView) view.findViewById(R.id.cash_pledge_price);
        }
    }
}
