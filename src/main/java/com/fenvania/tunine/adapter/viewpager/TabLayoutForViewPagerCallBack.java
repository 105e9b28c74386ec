/*
 * Keeps a tab bar in step with a ViewPager2: when a page becomes selected it reports the position
 * to the listener and then moves the tab bar's highlight to the same index. Scroll and
 * scroll-state events are only passed on to the base class.
 */
package com.fenvania.tunine.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class TabLayoutForViewPagerCallBack extends ViewPager2.OnPageChangeCallback {

    private final CommonTabLayout tabLayout;
    private final OnTabSelectListener selectListener;

    public TabLayoutForViewPagerCallBack(@NonNull CommonTabLayout tabLayout, OnTabSelectListener selectListener){
        this.tabLayout = tabLayout;
        this.selectListener = selectListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The listener runs before the tab bar changes, so it sees the new position while the old
        // tab is still shown as current.
        selectListener.onTabSelect(position);
        tabLayout.setCurrentTab(position);
    }
}
