/*
 * Serves a caller-supplied list of fragments as the pages of a ViewPager; page count and order
 * follow the list.
 */
package com.example.miaowenzhao.notes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 主页面 ViewPager 的适配器
 */
public class MainPageViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stored without copying, so changes the caller makes to the list show up here; the position
     * indexes it directly.
     */
    private List<Fragment> fragments;

    public MainPageViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
