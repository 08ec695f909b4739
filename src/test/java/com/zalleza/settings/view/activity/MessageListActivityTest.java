/*
 * Checks the message list against messages stored for the user on the server. The list shows the
 * newest first, holds a first page of ten rows, and gets the rest when it is scrolled near its
 * end. A user with no messages sees the empty view instead of the list.
 */
package com.zalleza.settings.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalleza.settings.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.User;
import support.AppTest;

public class MessageListActivityTest extends AppTest {

    @Test
    public void theMessagesComeNewestFirstPageByPage() {
        User user = logIn("13800000020");
        // Twelve messages make two pages, ten and then two, so the count can reach 12 only after a
        // second page is asked for.
        for (int i = 1; i <= 12; i++) {
            user.sendMessage("消息" + i, "内容" + i);
        }
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // The adapter can reach ten rows before the list has laid them out. One more idle runs
        // anything the data change left queued, so position 0 has a view.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup first = (ViewGroup) list.getLayoutManager().findViewByPosition(0);
        // Messages were sent numbered 1 to 12, so newest-first puts number 12 in row 0. The row's
        // first and second children hold its title and body.
        assertEquals("消息12", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("内容12", ((TextView) first.getChildAt(1)).getText().toString());

        // Scrolling to the last row of the first page binds it, which lets the adapter ask for the
        // next page. A count of 12 then shows both pages arrived.
        list.scrollToPosition(9);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void noMessagesShowTheEmptyView() {
        logIn("13800000021");
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        View empty = activity.findViewById(R.id.empty_view);
        // The empty view shows only after the server's empty answer arrives, so the test waits for
        // it rather than asserting at once.
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
    }
}
