/*
 * Binds each authorization item of a notice list to one row of the auth layout, showing its title,
 * its icon and a status label. The base adapter supplies the rows and calls convert once per item
 * position, and this class only maps the item's fields onto that row's views. The item's numeric
 * status picks the right-hand icon, whether the label is shown and the label's text colour. Status
 * 3 swaps in a different icon and hides the label, while 0, 1, 2 and 4 show the label, each in its
 * own colour.
 */
package com.zalleza.loan.liveness.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.base.adapter.BaseRecyclerAdapter;
import com.brabevik.base.adapter.RecyclerHolder;
import com.zalleza.datamanager.model.NoticeListModel;
import com.zalleza.loan.R;

import java.util.Collection;

public class AuthListAdapter extends BaseRecyclerAdapter<NoticeListModel.NoticeItem> {
    public AuthListAdapter(RecyclerView mRecyclerView, Collection<NoticeListModel.NoticeItem> datas) {
        super(mRecyclerView, datas, R.layout.loan_item_auth);
    }

    @Override
    public void convert(RecyclerHolder holder, NoticeListModel.NoticeItem noticeItem, int position) {

        holder.setText(R.id.auth_title, noticeItem.title);
        holder.setImageUrl(R.id.auth_icon, noticeItem.icon);
        ImageView mRightIcon = (ImageView) holder.findView(R.id.rightIcon);
        // A status outside 0–4 matches no branch, so the icon, the label visibility and the colour
        // keep whatever the row's views last had.
        switch (noticeItem.status) {
            case 0:
                mRightIcon.setImageResource(R.mipmap.p_rignt);
                holder.findView(R.id.auth_status).setVisibility(View.VISIBLE);
                ((TextView) holder.findView(R.id.auth_status)).setTextColor(Color.parseColor("#FF5C5C"));
                break;
            case 1:
                mRightIcon.setImageResource(R.mipmap.p_rignt);
                holder.findView(R.id.auth_status).setVisibility(View.VISIBLE);
                ((TextView) holder.findView(R.id.auth_status)).setTextColor(Color.parseColor("#F5A623"));
                break;
            case 2:
                mRightIcon.setImageResource(R.mipmap.p_rignt);
                holder.findView(R.id.auth_status).setVisibility(View.VISIBLE);
                ((TextView) holder.findView(R.id.auth_status)).setTextColor(Color.parseColor("#D0021B"));
                break;
            case 3://提交通过
                mRightIcon.setImageResource(R.mipmap.loan_icon_tijiaotongguo_normal);
                holder.findView(R.id.auth_status).setVisibility(View.GONE);
                break;
            case 4:
                mRightIcon.setImageResource(R.mipmap.p_rignt);
                holder.findView(R.id.auth_status).setVisibility(View.VISIBLE);
                ((TextView) holder.findView(R.id.auth_status)).setTextColor(Color.parseColor("#888888"));
                break;
        }
        // The label text is set for every status, including 3, where it is set but not visible.
        holder.setText(R.id.auth_status, noticeItem.statusLabel);
    }
}
