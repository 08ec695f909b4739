/*
 * Shows the user's coupons under three tabs: usable, used and no longer valid. Each tab is a
 * fragment created for its state and paired with its title in TabPagerAdapter, and the tab bar
 * follows the pager.
 */
package com.zalleza.loan.view.activity.ticket;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.brabevik.base.base.RrhActivity;
import com.zalleza.loan.R;
import com.zalleza.loan.view.adapter.TabPagerAdapter;
import com.zalleza.loan.view.fragment.InvalidTicketFragment;
import com.zalleza.loan.view.fragment.TicketFragment;
import com.zalleza.loan.view.fragment.ValidTicketFragment;

/**
 * 优惠券: the user's coupons that can be used, those used, and those no longer valid.
 */
public class TicketActivity extends RrhActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_activity_tab_pages);
        setTitle("优惠券");
        ViewPager pages = (ViewPager) findViewById(R.id.tab_pages);
        // Each fragment gets the state constant of its own class; the tab titles and fragment
        // order must stay in step.
        pages.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), new String[]{"可使用", "已使用", "已失效"},
                ValidTicketFragment.newInstance(ValidTicketFragment.ValidTicketStates.STATE_UNUSED),
                TicketFragment.newInstance(TicketFragment.TicketStates.STATE_USED),
                InvalidTicketFragment.newInstance(InvalidTicketFragment.InvalidTicketStates.STATE_INVALID)));
        ((TabLayout) findViewById(R.id.tab_bar)).setupWithViewPager(pages);
    }
}
