/*
 * Shows two tabs over a pager: repayment records and withdrawal records. Each tab is a fragment
 * built here and handed to TabPagerAdapter, and the tab bar takes its labels from that adapter's
 * titles.
 */
package com.zalleza.loan.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.brabevik.base.base.RrhActivity;
import com.zalleza.loan.R;
import com.zalleza.loan.view.adapter.TabPagerAdapter;
import com.zalleza.loan.view.fragment.AccountRepaymentFragment;
import com.zalleza.loan.view.fragment.AccountWithdrawFragment;

/**
 * 借款记录: the user's repayments and withdrawals, one tab each.
 */
public class MoneyDetailActivity extends RrhActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_activity_tab_pages);
        setTitle("借款记录");
        ViewPager pages = (ViewPager) findViewById(R.id.tab_pages);
        // Titles and fragments pair by position, so their order must match.
        pages.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), new String[]{"还款记录", "提现记录"},
                new AccountRepaymentFragment(), new AccountWithdrawFragment()));
        ((TabLayout) findViewById(R.id.tab_bar)).setupWithViewPager(pages);
    }
}
