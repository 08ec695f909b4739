/*
 * Clears the session's unread-message status on open, then requests page 1; each scroll to the end
 * asks for the next page. Each PushMsgModel answer appends its list to the adapter, then completes
 * or ends the load-more state according to hasNext. Rows are filled through data binding, and the
 * msgTitle adapter sets their title text.
 */
package com.zalleza.settings.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brabevik.base.base.RrhActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.model.PushMsgModel;
import com.zalleza.settings.R;
import com.zalleza.settings.databinding.SettingsActivityMessageListBinding;
import com.zalleza.settings.databinding.SettingsMessageItemBinding;

/**
 * The user's messages (settings_activity_message_list, rows settings_message_item), page by page
 * as the list scrolls; the empty view when there are none. Opening it reads the messages, so the
 * home page's message icon loses its dot.
 */
@Route(path = "/app/msgList")
public class MessageListActivity extends RrhActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final int PAGE_SIZE = 10;
    private SettingsActivityMessageListBinding binding;
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * Pages count from 1.
     */
    private int pageNow = 1;

    public static Intent newIntent(Context context) {
        return new Intent(context, MessageListActivity.class);
    }

    /** A message's title: its alias. */
    @BindingAdapter("msgTitle")
    public static void bindMsgTitle(TextView textView, PushMsgModel.ListEntity message) {
        // A null message shows empty text instead of failing.
        textView.setText(message == null ? "" : message.alias);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsActivityMessageListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("我的消息");
        binding.listview.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this, binding.listview);
        binding.listview.setAdapter(adapter);
        UserSession.getInstance().clearMsgStatus();
        getApiRequest().getMessages(pageNow, PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the call, so the first extra request asks for page 2.
        getApiRequest().getMessages(++pageNow, PAGE_SIZE);
    }

    @Override
    public void handleObjectResult(Object result, String msg, String tag) {
        super.handleObjectResult(result, msg, tag);
        if (result instanceof PushMsgModel) {
            PushMsgModel page = (PushMsgModel) result;
            if (page.list != null) {
                // Appends and never replaces, so pages stack in the order their answers arrive.
                adapter.addData(page.list);
            }
            if (page.hasNext) {
                adapter.loadMoreComplete();
            } else {
                // true is passed so no end-of-list footer is shown.
                adapter.loadMoreEnd(true);
            }
            // Set only once an answer has come, so the empty view cannot appear before the first
            // page is known.
            binding.listview.setEmptyView(binding.emptyView);
        }
    }

    private static class MessageAdapter extends BaseQuickAdapter<PushMsgModel.ListEntity, BaseViewHolder> {
        MessageAdapter() {
            super(R.layout.settings_message_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, PushMsgModel.ListEntity item) {
            // executePendingBindings applies the item now rather than on the next frame, so a
            // recycled row never shows its previous message.
            SettingsMessageItemBinding row = DataBindingUtil.bind(helper.itemView);
            row.setInfo(item);
            row.executePendingBindings();
        }
    }
}
