/*
 * Runs the search screen: before a search it lists saved history, hot keywords and a notice in one
 * list; after a search it hides that list and shows eight result pages under matching tabs. Hot
 * keywords come from a cache or, when that has none, from SearchService. Each search is pushed to
 * the front of the saved history and committed before the result pages are rebuilt, while the
 * selected tab index is kept. The back key returns from results to the list before leaving the
 * screen. A keyword saved through SearchCache fills the search box on creation and is cleared on
 * pause and destroy.
 */
package com.fenvania.tunine.platform.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.base.RecyclerTitleAdapter;
import com.fenvania.tunine.adapter.recycler.base.RecyclerTitleItem;
import com.fenvania.tunine.adapter.recycler.member.PrivilegeTextAdapter;
import com.fenvania.tunine.adapter.recycler.search.SearchCountAdapter;
import com.fenvania.tunine.adapter.recycler.search.SearchHistoryAdapter;
import com.fenvania.tunine.adapter.viewpager.FragmentPageAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivitySearchBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.BaseListCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.search.SearchCache;
import com.fenvania.tunine.datasource.cache.search.SearchCacheListManager;
import com.fenvania.tunine.datasource.cache.search.SearchListManager;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.search.SearchHistory;
import com.fenvania.tunine.datasource.service.search.SearchHotVO;
import com.fenvania.tunine.datasource.service.search.SearchService;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.album.UserAlbumListFragment;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseActivity {
    /**
     * Assigned only in init, yet onCreate uses it right after super.onCreate, so init has to have
     * run by then.
     */
    protected ActivitySearchBinding binding;

    /**
     * Created in initViewPager around fragmentList; onSearch refills that same list and passes it
     * back through update.
     */
    FragmentPageAdapter fragmentPagerAdapter;

    // 搜索结果页面
    List<Fragment> fragmentList = new ArrayList<>();

    // 搜索结果标签：图片，专辑，用户，堆糖，百度，搜狗，必应，360
    String[] tabs = {"图片", "专辑", "用户", "堆糖", "百度", "搜狗", "必应", "360"};

    /**
     * Shows the hot keywords, filled either from the cache in initRecycler or from the network in
     * loadNetworkData.
     */
    SearchCountAdapter searchCountAdapter = new SearchCountAdapter();

    @Override
    protected View init() {
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving null clears the keyword that onCreate puts in the search box, so it is not
        // prefilled from that value again.
        SearchCache searchCache = new SearchCache();
        searchCache.saveKeywords(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same clearing as in onDestroy, so the keyword is already gone once the screen leaves the
        // foreground.
        SearchCache searchCache = new SearchCache();
        searchCache.saveKeywords(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SearchCache searchCache = new SearchCache();
        SearchHotVO keywordsEntity = searchCache.getKeywords();
        // The box is only prefilled; no search runs until the user submits.
        if (keywordsEntity != null && Strings.isNotBlank(keywordsEntity.getKeywords())) {
            binding.searchText.setText(keywordsEntity.getKeywords());
        }

        binding.searchEnter.setOnClickListener(v -> {
            String keywords = Objects.requireNonNull(binding.searchText.getText()).toString();
            onSearch(keywords);
        });
        binding.searchText.setOnEditorActionListener((v, actionId, event) -> {
            // Unlike the button path, the text is trimmed first; returning true marks the editor
            // action as handled.
            String keywords = Objects.requireNonNull(binding.searchText.getText()).toString().trim();
            onSearch(keywords);
            return true;
        });

        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO currentUser = currentUserCache.getCurrent();
        if (currentUser != null) {
            // The avatar is only loaded when a logged-in user is cached; otherwise userIcon is
            // left as it is.
            Images.load(this, currentUser.getAvatar(), binding.userIcon);
        }

        // The pager and its adapter must exist before any search, since onSearch writes into
        // fragmentPagerAdapter.
        initViewPager();
        initRecycler();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        fragmentPagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        binding.searchViewpager.setAdapter(fragmentPagerAdapter);
        binding.searchTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.searchViewpager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        binding.searchViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int oldLimit = binding.searchViewpager.getOffscreenPageLimit();
                // Raises the off-screen limit to one more than the selected index, and ViewPager
                // keeps that many pages on each side of the current one. With limit 1, selecting
                // index 3 gives 4, which is at least 1, so the limit becomes 4; selecting index 0
                // gives 1 and leaves it at 1. It never shrinks here; onSearch resets it to 1.
                if (++position >= oldLimit) {
                    binding.searchViewpager.setOffscreenPageLimit(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化搜索推荐页面并加载数据
     */
    private void initRecycler() {
        // 还原搜索界面
        showRecycler();
        // Hot keywords are read through a cache obtained with a 300000 ms (five-minute) argument;
        // with no cached manager, or one with no entries, they are fetched instead.
        BaseListCache baseListCache = new BaseListCache<>(MMKVCache.get(TimeUnit.MINUTES.toMillis(5)), SearchListManager.class);
        SearchListManager searchListManager = (SearchListManager) baseListCache.get();
        if (searchListManager == null) {
            loadNetworkData();
        } else {
            List<SearchHotVO> historyList = searchListManager.sortGetAll();
            if (Collections.isNotEmpty(historyList)) {
                searchCountAdapter.setItems(historyList);
                searchCountAdapter.notifyItemRangeChanged(0, historyList.size());
            } else {
                loadNetworkData();
            }
        }
        searchCountAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Tapping a hot keyword fills the box and searches it, the same path as typing it.
            SearchHotVO item = adapter.getItem(position);
            String keywords = item.getKeywords();
            binding.searchText.setText(keywords);
            onSearch(keywords);
        });

        RecyclerTitleAdapter rtAdapter = new RecyclerTitleAdapter();
        // This title section wraps the hot keyword list and becomes the main adapter of the helper
        // below.
        RecyclerTitleItem hotSearch = new RecyclerTitleItem("热门搜索", "当前大家都在搜", searchCountAdapter, new LinearLayoutManager(this));
        rtAdapter.setItem(hotSearch);

        QuickAdapterHelper helper = new QuickAdapterHelper.Builder(rtAdapter)
                .build();
        // History is read through MMKVCache.get() without a time argument, the same way onSearch
        // writes it, so searches committed there appear the next time this list is built.
        BaseListCache historyBaseListCache = new BaseListCache<>(MMKVCache.get(), SearchCacheListManager.class);
        SearchCacheListManager searchHistoryListManager = (SearchCacheListManager) historyBaseListCache.get();
        if (searchHistoryListManager != null) {
            List<SearchHistory> historyList = searchHistoryListManager.sortGetAll();
            if (Collections.isNotEmpty(historyList)) {
                // The history section is only added when saved entries exist, and addBeforeAdapter
                // puts it ahead of the hot keywords.
                RecyclerTitleAdapter historyTitleAdapter = new RecyclerTitleAdapter();
                SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter();
                searchHistoryAdapter.setItems(historyList);

                RecyclerTitleItem titleItemHistory = new RecyclerTitleItem("搜索记录", "最近二十条", searchHistoryAdapter, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                titleItemHistory.setPadding(10);
                historyTitleAdapter.setItem(titleItemHistory);
                helper.addBeforeAdapter(historyTitleAdapter);

                // 删除事件
                searchHistoryAdapter.setItemRightListener((position, keywords) -> {
                    // Removes from historyList, the list given to setItems, then reports the
                    // removal and rebinds the later rows so their positions match; deleting
                    // position 1 with 4 rows left rebinds rows 1 to 3.
                    historyList.remove(position);
                    searchHistoryAdapter.notifyItemRemoved(position);
                    int itemCount = searchHistoryAdapter.getItemCount();
                    if (itemCount > position) {
                        searchHistoryAdapter.notifyItemRangeChanged(position, itemCount - position);
                    }
                    if (itemCount == 0) {
                        // With no entries left the whole history section, title included, is taken
                        // out of the list.
                        helper.removeAdapter(historyTitleAdapter);
                    }
                    // The saved history is read again (searches made since this screen opened stay),
                    // updated and committed right away, so a deleted entry stays gone next time.
                    SearchCacheListManager savedHistory = (SearchCacheListManager) historyBaseListCache.get();
                    savedHistory.remove(keywords);
                    savedHistory.commit();
                });

                // 搜索事件
                searchHistoryAdapter.setOnItemClickListener((adapter, v, position) -> {
                    SearchHistory searchHistory = adapter.getItem(position);
                    // A null item makes the tap do nothing.
                    if (searchHistory == null) {
                        return;
                    }
                    String keywords = searchHistory.getKeywords();
                    binding.searchText.setText(keywords);
                    onSearch(keywords);
                });
            }
        }

        PrivilegeTextAdapter privilegeTextAdapter = new PrivilegeTextAdapter();
        privilegeTextAdapter.setGravity(Gravity.CENTER);
        // The notice is added after every other section, so it stays at the end of the list.
        privilegeTextAdapter.add("\n部分搜索结果来自网络,请注意辨别真假\n");
        helper.addAfterAdapter(privilegeTextAdapter);


        binding.searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.searchRecycler.setAdapter(helper.getAdapter());
    }

    /**
     * 获取最新热搜数据
     */
    private void loadNetworkData() {
        // Only reached when no hot keywords were cached; a failure just shows a toast and the hot
        // list stays empty.
        Retrofit2Builder.get(SearchService.class).getKeywords().enqueue(new TunineCallBack<Result<List<SearchHotVO>>>() {
            @Override
            public void success(Result<List<SearchHotVO>> result) {
                if (!result.isSuccess()) {
                    Toasts.info(result.getMessage());
                    return;
                }
                List<SearchHotVO> data = result.getData();
                // Writes through a cache obtained with a 60000 ms (one-minute) argument, while
                // initRecycler reads with 300000 ms; an existing manager is reused, and a missing
                // one is created and given this cache before it is filled.
                BaseListCache baseListCache = new BaseListCache<>(MMKVCache.get(TimeUnit.MINUTES.toMillis(1)), SearchListManager.class);
                SearchListManager searchListManager = (SearchListManager) baseListCache.get();
                if (searchListManager == null) {
                    searchListManager = new SearchListManager();
                    searchListManager.setBaseListCache(baseListCache);
                }
                // Each keyword is also stored in the cache manager. Commit runs even for an empty
                // result, so the cache timestamp moves forward. The list is still empty here (only
                // loaded without cached keywords), so every row is new.
                if (Collections.isNotEmpty(data)) {
                    searchCountAdapter.setItems(data);
                    searchCountAdapter.notifyItemRangeInserted(0, data.size());
                    for (SearchHotVO searchHotVO : data) {
                        searchListManager.put(searchHotVO.getKeywords(), searchHotVO);
                    }
                } else {
                    showEmptyList(searchCountAdapter, R.drawable.empty_data, "没有内容");
                }
                searchListManager.commit();
            }

            @Override
            public void fail(String message) {
                Toasts.info(message);
            }
        });
    }

    /**
     * 显示搜索记录
     */
    private void showRecycler() {
        binding.searchRecycler.setVisibility(View.VISIBLE);
        binding.searchViewpager.setVisibility(View.GONE);
        binding.searchTabLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏搜索记录
     */
    private void hideRecycler() {
        binding.searchRecycler.setVisibility(View.GONE);
        binding.searchViewpager.setVisibility(View.VISIBLE);
        binding.searchTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While results are shown (the list gone), back returns to the list and is consumed; from
        // the list it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.searchRecycler.getVisibility() == View.GONE) {
            showRecycler();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 搜索事件
     *
     * @param keywords 关键词
     */
    private void onSearch(String keywords) {
        // Blank keywords do nothing: no history entry and no page change.
        if (Strings.isBlank(keywords)) {
            return;
        }
        BaseListCache baseListCache = new BaseListCache<>(MMKVCache.get(), SearchCacheListManager.class);
        SearchCacheListManager searchCacheListManager = (SearchCacheListManager) baseListCache.get();
        if (searchCacheListManager == null) {
            searchCacheListManager = new SearchCacheListManager();
            searchCacheListManager.setBaseListCache(baseListCache);
        }
        // putFirst puts this keyword at the front of the history, and commit stores it before the
        // result pages are built.
        searchCacheListManager.putFirst(keywords, new SearchHistory(keywords));
        searchCacheListManager.commit();

        hideRecycler();
        // Read before the pages are rebuilt and applied again at the end, so a new search opens on
        // the tab that was selected.
        int index = binding.searchTabLayout.getCurrentTab();
        QMUIKeyboardHelper.hideKeyboard(binding.searchText);
        // fragmentList is the list the adapter was built with; it is emptied and the adapter
        // notified before the new pages are added.
        fragmentList.clear();
        fragmentPagerAdapter.notifyDataSetChanged();
        // Eight pages in the same order as the eight tab titles: photo search, album list, user
        // search, then five PhotoExpandFragment sources told apart only by their type string.
        fragmentList.add(new PhotoSearchFragment(keywords));
        fragmentList.add(new UserAlbumListFragment(keywords));
        fragmentList.add(new UserSearchFragment(keywords));
        fragmentList.add(new PhotoExpandFragment("SUGAR", keywords));
        fragmentList.add(new PhotoExpandFragment("BAIDU", keywords));
        fragmentList.add(new PhotoExpandFragment("DOG", keywords));
        fragmentList.add(new PhotoExpandFragment("BING", keywords));
        fragmentList.add(new PhotoExpandFragment("SO", keywords));

        // Each search starts with a limit of 1; onPageSelected raises it again as later tabs are
        // opened.
        binding.searchViewpager.setOffscreenPageLimit(1);
        fragmentPagerAdapter.update(fragmentList);
        fragmentPagerAdapter.notifyDataSetChanged();
        // 标签栏与ViewPager绑定，标签顺序与页面顺序一一对应
        binding.searchTabLayout.setViewPager(binding.searchViewpager, tabs);
        // 刷新标签数据
        binding.searchTabLayout.notifyDataSetChanged();
        binding.searchTabLayout.setCurrentTab(index);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        if (hasFocus) {
            // setSystemUiVisibility replaces the whole flag set, so only the light navigation bar
            // flag stays on the decor view once the window regains focus.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
