/*
 * Serves a fixed set of fragments to a ViewPager, labelling each tab with the title at the same
 * index.
 */
package com.zalleza.loan.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of a tabbed screen, each under its title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final Fragment[] pages;

    /**
     * titles needs at least as many entries as pages, since getPageTitle indexes it by page
     * position; both arrays are kept as given.
     */
    public TabPagerAdapter(FragmentManager manager, String[] titles, Fragment... pages) {
        super(manager);
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone.
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
