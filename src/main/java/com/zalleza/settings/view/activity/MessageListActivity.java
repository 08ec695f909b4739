package com.zalleza.settings.view.activity;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.brabevik.base.base.RrhActivity;
import com.zalleza.datamanager.model.PushMsgModel;

/**
 * The message list screen (settings_activity_message_list, rows settings_message_item). So far it
 * holds the rows' title adapter.
 */
public class MessageListActivity extends RrhActivity {

    /** A message's title: its alias. */
    @BindingAdapter("msgTitle")
    public static void a(TextView textView, PushMsgModel.ListEntity message) {
        textView.setText(message == null ? "" : message.alias);
    }
}
