/*
 * Builds the home feed page: a header with a search bar and a message avatar, a horizontal
 * navigation row, and three tabbed feed pages. Once the view exists, one feed request fills the
 * header title, the navigation items and an unread badge; it hides the navigation row when the
 * request fails or the title or item list comes back empty. A background thread swaps a random
 * cached hot keyword into the search hint every 8 seconds until the view is destroyed. Selecting a
 * tab moves the pager and lets only the page at that index keep its event registration.
 */
package com.fenvania.tunine.platform.main.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.main.push.NavigationItem;
import com.fenvania.tunine.adapter.recycler.main.push.PushHeaderNavigationAdapter;
import com.fenvania.tunine.adapter.viewpager.TabLayoutForViewPagerCallBack;
import com.fenvania.tunine.adapter.viewpager.TunineViewPagerAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.tab.TextTab;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.common.viewpager.ViewPager2s;
import com.fenvania.tunine.databinding.FragmentMainPushBinding;
import com.fenvania.tunine.databinding.ViewMainHeaderBinding;
import com.fenvania.tunine.databinding.ViewMainHeaderNavigationBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.BaseListCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.search.SearchListManager;
import com.fenvania.tunine.datasource.service.feed.FeedService;
import com.fenvania.tunine.datasource.service.feed.PushFeedVO;
import com.fenvania.tunine.datasource.service.search.SearchHotVO;
import com.fenvania.tunine.platform.BaseFragment;
import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;
import com.fenvania.tunine.platform.main.push.load.DefaultPushFragment;
import com.fenvania.tunine.platform.main.push.load.FollowerPushFragment;
import com.fenvania.tunine.platform.main.push.load.NewsPushFragment;
import com.fenvania.tunine.platform.search.SearchActivity;
import com.fenvania.tunine.platform.user.UserMessageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.QBadgeView;

public class PushFragment extends BaseFragment implements OnTabSelectListener {

    private FragmentMainPushBinding binding;
    private ViewMainHeaderNavigationBinding navigationBinding;
    private ViewMainHeaderBinding headerBinding;
    private PushHeaderNavigationAdapter navigationAdapter;
    private TunineViewPagerAdapter pagerAdapter;
    /**
     * Started in init and interrupted in onDestroyView; the interrupt ends its loop through the
     * InterruptedException thrown by sleep.
     */
    private Thread hintThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainPushBinding.inflate(getLayoutInflater(), container, false);
        navigationBinding = binding.viewMainHeaderNavigation;
        headerBinding = binding.viewMainHeaderNavigation.viewMainHeader;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadHeaderData();
    }

    /**
     * The avatar click is set first, so it works before or without a response; an unread badge
     * later replaces it with a listener that also hides the badge.
     */
    private void loadHeaderData() {
        //userMessage
        headerBinding.viewMainHeaderAvatar.setOnClickListener(v -> startActivity(new Intent(getContext(), UserMessageActivity.class)));

        //head search
        headerBinding.viewMainHeaderSearch.itemClassesTitleView.setText(getString(R.string.search));
        // The feed request is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        Retrofit2Builder.get(FeedService.class).pull(params).enqueue(new TunineCallBack<Result<PushFeedVO>>() {
            @Override
            public void success(Result<PushFeedVO> result) {
                // A failed result hides the navigation row and leaves the default search text in
                // place.
                if (!result.isSuccess()) {
                    hideNavigation();
                    return;
                }
                PushFeedVO feedVO = result.getData();
                List<NavigationItem> headerItems = feedVO.getHeaderItems();
                String headerTitle = feedVO.getHeaderTitle();
                // A blank title hides the navigation row even when items came back, because
                // hideNavigation only hides that row.
                if (Strings.isBlank(headerTitle)) {
                    hideNavigation();
                } else {
                    headerBinding.viewMainHeaderSearch.itemClassesTitleView.setText(headerTitle);
                }

                if (Collections.isEmpty(headerItems)) {
                    hideNavigation();
                } else {
                    navigationAdapter.setItems(headerItems);
                    // The position notified is the item count minus the new list's size; with 4
                    // items and no extra rows that is position 0.
                    navigationAdapter.notifyItemChanged(navigationAdapter.getItemCount() - headerItems.size());
                }

                Integer unread = feedVO.getUnread();
                // Objects.equals compares the boxed Integer by value, so a count of 0 shows no
                // badge, and a null count shows none either.
                if (unread != null && !Objects.equals(0, unread)) {
                    QBadgeView qBadgeView = new QBadgeView(getContext());
                    qBadgeView.setExactMode(false);
                    qBadgeView.bindTarget(headerBinding.viewMainHeaderAvatar);
                    qBadgeView.setBadgeTextSize(7f, true);
                    qBadgeView.setBadgeNumber(unread);
                    // The avatar listener is replaced so that opening messages also hides this
                    // badge; hide(false) hides it without animation.
                    headerBinding.viewMainHeaderAvatar.setOnClickListener(v -> {
                        startActivity(new Intent(getContext(), UserMessageActivity.class));
                        qBadgeView.hide(false);
                    });
                }

                if (Strings.isBlank(headerTitle)
                        && Collections.isEmpty(headerItems)) {
                    hideNavigation();
                }
            }

            @Override
            public void fail(String message) {
                Toasts.info(R.drawable.ic_error, message);
                hideNavigation();
            }
        });
    }

    private void hideNavigation() {
        navigationBinding.mainHeaderNavigationRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Creates the adapters and starts the hint thread; it reads binding and headerBinding, so it
     * must run after onCreateView.
     */
    @Override
    protected void init() {
        navigationAdapter = new PushHeaderNavigationAdapter();
        navigationAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn);

        pagerAdapter = new TunineViewPagerAdapter(getChildFragmentManager(), getLifecycle());
        // The order of pages fixes the tab indices: 0 is the follower feed, 1 the default feed and
        // 2 the newest feed, matching the three titles set in initView.
        pagerAdapter.addFragment(new FollowerPushFragment());
        pagerAdapter.addFragment(new DefaultPushFragment());
        pagerAdapter.addFragment(new NewsPushFragment());
        binding.mainPushViewpager.setAdapter(pagerAdapter);
        ViewPager2s.init(binding.mainPushViewpager);
        pagerAdapter.notifyItemChanged(0);

        headerBinding.viewMainHeaderSearch.itemClassesTitleRoot.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));

        //rotate a random hot keyword into the search hint
        BaseListCache<SearchListManager> searchListCache = new BaseListCache<>(MMKVCache.get(TimeUnit.MINUTES.toMillis(5)), SearchListManager.class);
        // Every 8 seconds, this loop posts a random non-blank keyword to the search hint. It runs
        // until onDestroyView interrupts it.
        hintThread = new Thread(() -> {
            while (true) {
                // Posting to the view runs the cache read and text change on the UI thread instead
                // of this background thread.
                headerBinding.viewMainHeaderSearch.itemClassesTitleView.post(() -> {
                    SearchListManager manager = searchListCache.get();
                    if (manager != null) {
                        List<SearchHotVO> all = manager.sortGetAll();
                        if (Collections.isNotEmpty(all)) {
                            // A new Random each tick picks an index from 0 to size - 1; with 10
                            // keywords any of the 10 can come up, including the one already shown.
                            String gotoTitle = all.get(new Random().nextInt(all.size())).getKeywords();
                            if (Strings.isNotBlank(gotoTitle)) {
                                headerBinding.viewMainHeaderSearch.itemClassesTitleView.setText(gotoTitle);
                            }
                        }
                    }
                });
                try {
                    //noinspection BusyWait
                    Thread.sleep(8000L);
                } catch (InterruptedException e) {
                    // Returning on interrupt is how the loop ends.
                    return;
                }
            }
        });
        hintThread.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The interrupt wakes the thread from its sleep, and the loop then returns.
        hintThread.interrupt();
    }

    @Override
    protected void initView() {
        super.initView();
        // A one-row horizontal staggered grid lays out the navigation items in a single scrolling
        // line.
        navigationBinding.mainHeaderNavigationRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        navigationBinding.mainHeaderNavigationRecyclerView.setAdapter(navigationAdapter);

        // Keeps all three feed pages alive off screen, so switching tabs does not rebuild them.
        binding.mainPushViewpager.setOffscreenPageLimit(3);
        // The callback gets the tab layout and this fragment, linking pager swipes back to the
        // tabs and to onTabSelect.
        binding.mainPushViewpager.registerOnPageChangeCallback(new TabLayoutForViewPagerCallBack(binding.mainPushSlidingTablayout, this));

        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        String[] tabs = new String[]{"关注", "推荐", "最新"};
        for (String tabName : tabs) {
            entities.add(new TextTab(tabName));
        }
        binding.mainPushSlidingTablayout.setTabData(entities);
        binding.mainPushSlidingTablayout.setOnTabSelectListener(this);

        // Posted so the default feed at index 1 is selected once the pager has been laid out; the
        // page opens on the middle tab.
        binding.mainPushViewpager.post(() -> binding.mainPushViewpager.setCurrentItem(1));
    }

    /**
     * Synchronized on the fragment. The loop registers events on the BaseLoadFragment at the
     * selected index and unregisters every other one. Example: selecting 2 registers the newest
     * feed and unregisters pages 0 and 1.
     */
    @Override
    public synchronized void onTabSelect(int position) {
        // The pager is moved only when it is elsewhere, so the pager callback re-entering here
        // only renews the event registrations.
        if (binding.mainPushViewpager.getCurrentItem() != position) {
            binding.mainPushViewpager.setCurrentItem(position);
        }
        List<Fragment> fragmentList = pagerAdapter.getFragmentList();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = pagerAdapter.get(i);
            if (fragment instanceof BaseLoadFragment) {
                BaseLoadFragment loadFragment = (BaseLoadFragment) fragment;
                if (position == i) {
                    loadFragment.registerEvent();
                } else {
                    loadFragment.unRegisterEvent();
                }
            }
        }
    }

    /**
     * Re-tapping the current tab unregisters that page's events, which leaves no page registered
     * until a tab is selected again.
     */
    @Override
    public void onTabReselect(int position) {
        Fragment fragment = pagerAdapter.get(position);
        if (fragment instanceof BaseLoadFragment) {
            ((BaseLoadFragment) fragment).unRegisterEvent();
        }
    }
}
