/*
 * Fragment pager adapter that takes pages and titles from two lists that match by index. A missing
 * title is returned as null.
 */
package com.hikvision.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment页面适配器,标题与页面按下标对应
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<String> titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Unlike getCount, this does not guard against a null list. It is only reached when
        // getCount is above zero.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles list shorter than the fragments list gives null for the extra pages instead of
        // an index error.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
