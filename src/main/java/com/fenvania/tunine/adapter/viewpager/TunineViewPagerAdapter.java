/*
 * Feeds ViewPager2 from a list of ready-made fragments: createFragment hands back the instance
 * already stored at that position rather than building a new one. The list can be replaced or
 * appended to, and its size is the page count.
 */
package com.fenvania.tunine.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class TunineViewPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();

    public TunineViewPagerAdapter(@NonNull FragmentManager fm, @NonNull Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    public void setFragmentList(List<Fragment> fragmentList){
        // Held by reference, so addFragment afterwards writes into the caller's list.
        this.fragmentList = fragmentList;
    }

    public void addFragment(Fragment fragment){
        this.fragmentList.add(fragment);
    }

    public Fragment get(int position){
        return this.fragmentList.get(position);
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
