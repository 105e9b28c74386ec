/*
 * Shows a user's profile page: a header list that reads from a locally cached user table, above a
 * two-tab pager of that user's posts and albums. The launch arguments travel in the intent: the
 * user id, whether to fetch the profile, and which tab to open first. onCreate reads them, opens
 * the MMKV-backed user cache, and wires the refresh layout and toolbar fade. It then calls
 * loadData directly for a cached user, or starts an auto refresh that reaches loadData through the
 * refresh listener. loadData shows any cached profile and fetches a fresh one over Retrofit;
 * initUserHeader writes it back to the caches and builds the tabs once, guarded by isFirstLoad.
 */
package com.fenvania.tunine.platform.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.user.UserHeaderAdapter;
import com.fenvania.tunine.adapter.viewpager.TunineViewPagerAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.device.StatusBar;
import com.fenvania.tunine.common.listener.AppBarStateChangeListener;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.tab.TextTab;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.FragmentUserInfoBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.BaseListCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CacheUserManager;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserInfoVO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.album.UserAlbumListFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 用户信息页面
 */
public class UserInfoActivity extends BaseActivity implements OnTabSelectListener {

    /**
     * Intent extra keys written by start and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_LOAD_USER_INFO = "KEY_LOAD_USER_INFO";
    private static final String KEY_SELECT_INDEX = "KEY_SELECT_INDEX";

    private FragmentUserInfoBinding binding;
    /**
     * Can be null after onCreate; loadData then replaces it with the logged-in user's id, so the
     * page falls back to showing the current user.
     */
    private Long userId;
    //true->加载用户信息   false->不加载
    private boolean isLoadUserInfo = true;
    //选中的位置
    private int selectIndex = 0;
    /**
     * Shared by preLoad, loadData and initUserData; its single item is the profile shown in the
     * header.
     */
    private final UserHeaderAdapter userHeaderAdapter = new UserHeaderAdapter();
    //仅第一次加载图册数据
    private boolean isFirstLoad = true;
    //用户数据
    private CacheUserManager userManager;

    /**
     * Convenience overload that fetches the profile and opens the first tab.
     */
    public static void start(Context context, Long userId) {
        start(context, userId, true);
    }

    public static void start(Context context, Long userId, boolean isLoadUserInfo) {
        start(context, userId, isLoadUserInfo, 0);
    }

    /**
     * A null id is rejected with a toast and no activity is started; selectIndex is the pager
     * position applied once the tabs exist (0 for posts, 1 for albums).
     */
    public static void start(Context context, Long userId, boolean isLoadUserInfo, int selectIndex) {
        if (userId == null) {
            Toasts.info("用户Id为空");
            return;
        }
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_LOAD_USER_INFO, isLoadUserInfo);
        intent.putExtra(KEY_SELECT_INDEX, selectIndex);
        context.startActivity(intent);
    }

    @Override
    protected View init() {
        // Builds the view binding and returns its root as the content view; every other method
        // here reads views through this binding.
        binding = FragmentUserInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //预加载用户数据
        preLoad();

        Intent intent = getIntent();
        // These extras drive the rest of the page: userId chooses whose data loads, selectIndex is
        // applied in initImagesData, and isLoadUserInfo chooses the branch in loadData.
        userId = getIntentLong(KEY_USER_ID);
        selectIndex = intent.getIntExtra(KEY_SELECT_INDEX, 0);
        isLoadUserInfo = intent.getBooleanExtra(KEY_LOAD_USER_INFO, true);

        // The user table is read from MMKV; if nothing is stored yet, a fresh manager is bound to
        // the list cache so the later commit in initUserData has somewhere to write.
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        BaseListCache<CacheUserManager> listCache = new BaseListCache<>(MMKVCache.get(), CacheUserManager.class);
        userManager = listCache.get();
        if (userManager == null) {
            userManager = new CacheUserManager();
            userManager.setBaseListCache(listCache);
        }
        //当前用户不存在
        LoginUserVO current = currentUserCache.getCurrent();
        // Without a logged-in user the page stops here, leaving the refresh layout, toolbar fade
        // and tabs unconfigured.
        if (current == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }

        // Turning off translation keeps the header and footer indicators from shifting the content
        // while refreshing.
        binding.userInfoRefresh.setEnableFooterTranslationContent(false);
        binding.userInfoRefresh.setEnableHeaderTranslationContent(false);
        // Both a manual pull and the autoRefresh below end up in loadData through this listener.
        binding.userInfoRefresh.setOnRefreshListener(refreshLayout -> loadData());

        // The toolbar starts fully transparent to match the expanded app bar.
        binding.infoToolbar.getBackground().setAlpha(0);
        binding.userAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (state == State.COLLAPSED) {
                    binding.infoToolbar.getBackground().setAlpha(255);
                } else if (state == State.EXPANDED) {
                    binding.infoToolbar.getBackground().setAlpha(0);
                } else if (state == State.IDLE) {
                    // The offset is negative as the bar collapses, so its absolute value is used;
                    // for example, an offset of -150 with a scroll range of 300 gives 150/300*255
                    // = 127.5, which rounds to an alpha of 128.
                    int alpha = Math.round(Math.abs(offset * 1.0f) / totalScrollRange * 255);
                    binding.infoToolbar.getBackground().setAlpha(alpha);
                }
            }
        });
        //状态栏间距
        StatusBar.setPaddingSmart(this, binding.infoToolbar);

        // A cached user loads at once without the spinner; otherwise autoRefresh shows the spinner
        // and the listener calls loadData.
        if (userManager.contains(userId)) {
            loadData();
        } else {
            binding.userInfoRefresh.autoRefresh();
        }
    }

    /**
     * Attaches the header adapter with a placeholder profile whose username is empty, so the list
     * has an adapter and layout before any real data arrives.
     */
    private void preLoad() {
        QuickAdapterHelper.Builder builder = new QuickAdapterHelper.Builder(userHeaderAdapter);
        builder.setConfig(ConcatAdapter.Config.DEFAULT);
        QuickAdapterHelper quickAdapterHelper = builder.build();
        binding.userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.userRecyclerView.setAdapter(quickAdapterHelper.getAdapter());
        //空数据
        LoginUserVO loginUserVO = new LoginUserVO();
        loginUserVO.setUsername("");
        userHeaderAdapter.setItem(loginUserVO);
        List<Object> currentList = userHeaderAdapter.getItems();
        if (Collections.isNotEmpty(currentList)) {
            currentList.clear();
            userHeaderAdapter.notifyItemRangeRemoved(0, currentList.size());
        }
        userHeaderAdapter.notifyItemRangeInserted(0, currentList.size());
    }

    private void loadData() {

        // Disables the adapter's state view so no empty-state view appears while the header has no
        // real item.
        userHeaderAdapter.setStateViewEnable(false);
        QuickAdapterHelper.Builder builder;
        QuickAdapterHelper quickAdapterHelper;
        LoginUserVO current = new CurrentUserCache(MMKVCache.get()).getCurrent();
        if (current == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }
        if (userId == null) {
            userId = current.getUserId();
        }
        //预加载数据
        builder = new QuickAdapterHelper.Builder(userHeaderAdapter);
        builder.setConfig(ConcatAdapter.Config.DEFAULT);
        quickAdapterHelper = builder.build();
        // The helper and layout manager are rebuilt on every call, so each refresh passes a new
        // helper on to initUserHeader and initImagesData.
        binding.userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.userRecyclerView.setAdapter(quickAdapterHelper.getAdapter());
        //不加载用户数据
        if (!isLoadUserInfo) {
            // When the profile is not fetched, the refresh stops, pulling is disabled, the
            // collapsing header is hidden and the tabs are built at once; isFirstLoad is not
            // consulted on this path.
            binding.userInfoRefresh.finishRefresh();
            binding.userInfoRefresh.setNoMoreData(true);
            binding.userInfoRefresh.setEnableRefresh(false);
            binding.userAppbarCollapsingLayout.setVisibility(View.GONE);
            initImagesData(userId, quickAdapterHelper);
            return;
        }

        //加载用户信息
        UserInfoVO user = userManager.get(userId);
        // The cached profile is shown first so the header isn't blank while the request runs; this
        // call also clears isFirstLoad, so the tabs come from cached data and the response only
        // refreshes the header.
        if (user != null) {
            initUserHeader(user, quickAdapterHelper);
        }
        Call<Result<UserInfoVO>> userInfoCall = Retrofit2Builder.get(UserService.class).getUserInfo(userId);
        userInfoCall.enqueue(new TunineCallBack<Result<UserInfoVO>>() {
            @Override
            public void success(Result<UserInfoVO> result) {
                // On a server-side failure pull-to-refresh stays enabled, so the user can retry by
                // pulling again.
                if (!result.isSuccess()) {
                    binding.userInfoRefresh.finishRefresh();
                    Toasts.info(R.drawable.ic_error, result.getMessage());
                    return;
                }
                // Once a fetch succeeds, pulling is disabled, so each activity instance fetches
                // the profile successfully at most once.
                binding.userInfoRefresh.setEnableRefresh(false);
                UserInfoVO info = result.getData();
                initUserHeader(info, quickAdapterHelper);
            }

            @Override
            public void fail(String msg) {
                binding.userInfoRefresh.finishRefresh();
                Toasts.info(R.drawable.ic_error, msg);
            }
        });
    }

    private void initUserHeader(UserInfoVO userInfoVO, QuickAdapterHelper quickAdapterHelper) {
        // The spinner is stopped first because every path that reaches this method ends a refresh.
        binding.userInfoRefresh.finishRefresh();
        //加载用户头部
        initUserData(userInfoVO);
        //判断加载用户头部数据是否为当前用户
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO current = currentUserCache.getCurrent();
        if (current == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }
        // Only the logged-in user's own profile is copied into the current-user record, keeping
        // that record in step with the server.
        if (current.getUserId().equals(userInfoVO.getUserId())) {
            //更新当前用户数据
            currentUserCache.updateInfo(userInfoVO);
        }
        //仅第一次加载图数据
        if (isFirstLoad) {
            isFirstLoad = false;
            //初始化用户图册
            initImagesData(userInfoVO.getUserId(), quickAdapterHelper);
        }
    }

    /**
     * Builds two tabs with matching fragments scoped to userId: index 0 is posts and index 1 is
     * albums. The pager callback moves the tab strip when the user swipes, and onTabSelect moves
     * the pager when a tab is tapped.
     */
    private void initImagesData(Long userId, QuickAdapterHelper quickAdapterHelper) {
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        tabEntityList.add(new TextTab("动态"));
        tabEntityList.add(new TextTab("专辑"));
        binding.userTablayout.setTabData(tabEntityList);

        TunineViewPagerAdapter tunineViewPagerAdapter = new TunineViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        tunineViewPagerAdapter.addFragment(new UserPhotoBriefFragment(userId));
        tunineViewPagerAdapter.addFragment(new UserAlbumListFragment(userId));
        binding.userViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.userTablayout.setCurrentTab(position);
            }
        });
        binding.userViewpager.setAdapter(tunineViewPagerAdapter);
        binding.userTablayout.setOnTabSelectListener(this);
        // Posted so that setCurrentItem runs after the adapter is attached and the pager has been
        // laid out.
        binding.userViewpager.post(() -> binding.userViewpager.setCurrentItem(selectIndex));
        binding.userViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.userTablayout.setCurrentTab(position);
            }
        });
    }

    /**
     * A null profile is ignored, and neither the header nor the cache changes.
     */
    private void initUserData(final UserInfoVO userInfoVO) {
        if (userInfoVO == null) {
            return;
        }

        List<Object> currentList = userHeaderAdapter.getItems();
        if (Collections.isNotEmpty(currentList)) {
            currentList.clear();
            userHeaderAdapter.notifyItemRangeRemoved(0, currentList.size());
        }
        // Replaces the header's item with the new profile.
        userHeaderAdapter.setItem(userInfoVO);
        userHeaderAdapter.notifyItemRangeInserted(0, currentList.size());
        // Storing and committing the profile under its id means that reopening the page for this
        // id takes the direct loadData path in onCreate.
        userManager.put(userInfoVO.getUserId(), userInfoVO);
        userManager.commit();
    }

    @Override
    public void onTabSelect(int position) {
        // A tapped tab moves the pager to the same index.
        binding.userViewpager.setCurrentItem(position);
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselect(int position) {

    }
}
