package com.android.renrenhua.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.renrenhua.R;
import com.zalleza.datamanager.model.GoodsOrderModel;

import java.util.List;

/**
 * The configuration of a goods item: one row of name and value each.
 */
public class GoodConfigAdapter extends RecyclerView.Adapter<GoodConfigAdapter.Holder> {
    private final List<GoodsOrderModel.GoodsInfo.GoodsConfigItem> configs;

    public GoodConfigAdapter(List<GoodsOrderModel.GoodsInfo.GoodsConfigItem> configs) {
        this.configs = configs;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_config, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(configs.get(position).name);
        holder.value.setText(configs.get(position).val);
    }

    @Override
    public int getItemCount() {
        return configs == null ? 0 : configs.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.config_name);
            value = (TextView) view.findViewById(R.id.config_value);
        }
    }
}
