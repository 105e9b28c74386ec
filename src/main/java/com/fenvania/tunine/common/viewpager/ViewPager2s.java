/*
 * Makes a ViewPager2 need a longer drag before it starts a page swipe: reflection reaches its
 * inner RecyclerView and multiplies that list's touch slop by 7. Any lookup or access failure is
 * swallowed, leaving the pager unchanged.
 */
package com.fenvania.tunine.common.viewpager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

public class ViewPager2s {

    public static void init(ViewPager2 viewPager2) {
        try {
            // getDeclaredField checks only the runtime class, so passing a subclass of ViewPager2
            // fails here and nothing is changed.
            Field f_recyclerview = viewPager2.getClass().getDeclaredField("mRecyclerView");
            f_recyclerview.setAccessible(true);
            Object objRv = f_recyclerview.get(viewPager2);
            // The pager's list is a subclass of RecyclerView, which declares the field.
            Field f_touchslop = RecyclerView.class.getDeclaredField("mTouchSlop");
            f_touchslop.setAccessible(true);
            //下面乘以N就是增大N倍
            f_touchslop.set(objRv, ((int) f_touchslop.get(objRv)) * 7);
        } catch (Exception ignored) {
        }
    }
}
