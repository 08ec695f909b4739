/*
 * The app's main screen: a two-page ViewPager (0 is the home fragment, 1 is the mine fragment) and
 * a RadioGroup tab bar. Each listener moves the other, so a swipe checks the matching tab and a
 * tab tap shows its page. The page to open comes from the "page" extra, both when the activity is
 * created and when a later intent reaches the running instance.
 */
package com.android.renrenhua;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.renrenhua.fragment.Home2Fragment;
import com.android.renrenhua.fragment.MineFragment;
import com.brabevik.base.base.AuthInterceptor;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.plugins.permission.annotion.Clear;

/**
 * The main screen: the home page and the mine page, switched by the tab bar at the bottom.
 */
@Route(path = "/app/homepage")
@Clear(AuthInterceptor.class)
public class MainActivity extends RrhActivity {
    private static final String EXTRA_PAGE = "page";
    private ViewPager pages;
    private RadioGroup tabs;

    public static Intent getStartIntent(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity: activities above it are closed
        // and the intent arrives in onNewIntent instead of creating a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideActionBar();
        setSwipeGestureEnabled(false);
        pages = (ViewPager) findViewById(R.id.main_pages);
        pages.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a position it does not yet hold, so
                // each fragment is made once per fragment manager.
                return position == 0 ? new Home2Fragment() : new MineFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        pages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // tabs is set below, before this listener can run, because pages only change after
                // setCurrentPage at the end of onCreate.
                tabs.check(position == 1 ? R.id.tab_mine : R.id.tab_home);
            }
        });
        tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the mine tab shows page 0, and false turns off the
                // scroll animation.
                pages.setCurrentItem(checkedId == R.id.tab_mine ? 1 : 0, false);
            }
        });
        // With no extra the screen opens on page 0, the home page.
        setCurrentPage(getIntent().getIntExtra(EXTRA_PAGE, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setCurrentPage(intent.getIntExtra(EXTRA_PAGE, 0));
    }

    public void setCurrentPage(int page) {
        // Checking the tab already moves the pager through the checked-change listener. For page 0
        // or 1 the setCurrentItem that follows asks for the page that is already showing.
        tabs.check(page == 1 ? R.id.tab_mine : R.id.tab_home);
        pages.setCurrentItem(page, false);
    }
}
