/*
 * Drives the gold-coin screen through Robolectric against the in-memory server user set up by
 * AppTest. Coins earned on the server reach the mine page's intent extra and the screen's count.
 * Withdrawing them moves the amount into the user's balance, and the log dialog then lists both
 * the earning and the withdrawal. A user without coins gets a toast instead of a withdrawal, and
 * the empty log shows its picture.
 */
package com.android.renrenhua.activity.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.renrenhua.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.User;
import support.AppTest;
import support.MinePage;

public class MyGoldCoinActivityTest extends AppTest {

    @Test
    public void theCoinsAndTheirLogShowAndWithdrawingMovesThemToTheBalance() {
        User user = logIn("13800000101");
        user.certification = true;
        // The 30 coins exist only on the server here, so the mine page must carry them in the
        // "coins" extra for the screen to show them before any reload.
        user.earnCoins(30, "邀请好友奖励");
        Intent intent = new MinePage(user).tap(R.id.uc_myhua_layout);
        assertEquals(30, intent.getIntExtra("coins", 0));
        MyGoldCoinActivity coins = Robolectric.buildActivity(MyGoldCoinActivity.class, intent).setup().get();
        TextView count = (TextView) coins.findViewById(R.id.coin_count);
        assertEquals("30", count.getText().toString());

        coins.findViewById(R.id.coin_withdraw).performClick();
        // The withdrawal answers asynchronously, so the test idles until the count reads 0 instead
        // of asserting right after the click.
        idleUntil(() -> count.getText().toString().equals("0"));
        assertEquals(0, user.coins);
        assertEquals(30.0, user.balance, 0.001);

        coins.findViewById(R.id.coin_log).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView log = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.log_recycler);
        // The dialog's RecyclerView lays out rows only once the main looper runs; without this
        // idle getChildAt(0) would return null.
        shadowOf(Looper.getMainLooper()).idle();
        // Two entries, the +30 earning and the -30 withdrawal; row 0 holds the withdrawal and its
        // second child the signed amount.
        assertEquals(2, log.getAdapter().getItemCount());
        TextView amount = (TextView) ((ViewGroup) log.getChildAt(0)).getChildAt(1);
        assertEquals("-30", amount.getText().toString());
    }

    @Test
    public void withoutCoinsNothingIsWithdrawnAndTheEmptyLogShowsItsPicture() {
        logIn("13800000113");
        MyGoldCoinActivity coins = Robolectric.buildActivity(MyGoldCoinActivity.class).setup().get();
        coins.findViewById(R.id.coin_withdraw).performClick();
        // Asserted without idling, so the zero-coin check must toast before any server answer is
        // needed.
        assertEquals("暂无可提现的花币", ShadowToast.getTextOfLatestToast());
        coins.findViewById(R.id.coin_log).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.emptyText).getVisibility());
    }
}
