/*
 * Backs a ViewPager with a mutable fragment list plus a parallel list of item ids, one per
 * fragment at the same index. Every mutator changes both lists together and then calls
 * notifyDataSetChanged, which makes the pager ask getItemPosition where each current fragment now
 * sits. The id counter only grows, so an id is never handed out twice.
 */
package com.fenvania.tunine.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {
    private FragmentManager mFm;
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<Integer> mItemIdList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int id = 0;

    public FragmentPageAdapter(@NonNull FragmentManager fm){
        super(fm);
    }
    public FragmentPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        // Only this constructor asks for the resume-only-current-fragment behavior; the other two
        // pass just the manager and get the default behavior.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFm = fm;
        for (Fragment fragment:fragmentList){
            mFragmentList.add(fragment);
            mItemIdList.add(id++);
        }
    }
    public FragmentPageAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.mFm = fm;
        for (Fragment fragment:fragmentList){
            mFragmentList.add(fragment);
            mItemIdList.add(id++);
        }
        this.titles = titles;
    }

    public List<Fragment> getFragmentList(){
        return mFragmentList;
    }

    public void add(int position, Fragment fragment){
        mFragmentList.add(position, fragment);
        // Ids move with their fragments: with ids 0,1,2, add(1, f) gives 0,3,1,2.
        mItemIdList.add(position, id++);
        notifyDataSetChanged();
    }
    public void add(Fragment fragment){
        mFragmentList.add(fragment);
        mItemIdList.add(id++);
        notifyDataSetChanged();
    }
    public void del(int position){
        mFragmentList.remove(position);
        mItemIdList.remove(position);
        notifyDataSetChanged();
    }

    public void update(List<Fragment> fragmentList){
        mFragmentList.clear();
        // The counter is not reset here: after ids 0 to 3 were used, updating with two fragments
        // gives them ids 4 and 5.
        mItemIdList.clear();
        for (int i = 0;i < fragmentList.size();i++){
            mFragmentList.add(fragmentList.get(i));
            mItemIdList.add(id++);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof Fragment) {
            // POSITION_NONE makes the pager remove the page of a fragment that is no longer in the
            // list, while a kept fragment reports its new index.
            if (mFragmentList.contains(object))
                return mFragmentList.indexOf(object);
            else
                return FragmentPagerAdapter.POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags attached fragments by this id, so a fresh id keeps a newly
        // added fragment from being matched to an older one that sat at the same position.
        return mItemIdList.get(position);
    }
}
