package com.zalleza.settings.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.PushMsgModel;

/**
 * The message list screen (settings_activity_message_list, rows settings_message_item). So far it
 * holds the rows' title adapter.
 */
public class MessageListActivity extends RrhActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MessageListActivity.class);
    }

    /** A message's title: its alias. */
    @BindingAdapter("msgTitle")
    public static void a(TextView textView, PushMsgModel.ListEntity message) {
        textView.setText(message == null ? "" : message.alias);
    }
}
