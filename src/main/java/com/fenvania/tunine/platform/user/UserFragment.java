/*
 * Shows one user's profile: a header row with the user's info above two tabs, one with the user's
 * posts and one with albums, in a ViewPager2. onCreate reads the user id and the mode from the
 * arguments. onViewCreated loads the cached map of user profiles and wires the pull-to-refresh and
 * the toolbar fade. firstLoad then either loads at once, when a cached profile exists or in
 * posts-only mode, or starts a refresh whose listener loads. loadData attaches the header adapter
 * and shows any cached profile, then requests the profile and passes it to initUserHeader.
 * initUserHeader caches the profile and builds the tabs once, guarded by isFirstLoad.
 */
package com.fenvania.tunine.platform.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import com.fenvania.tunine.platform.BaseFragment;
import com.fenvania.tunine.platform.album.UserAlbumListFragment;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseFragment implements OnTabSelectListener {
    /**
     * Set in onCreateView; the methods that touch views need it set first.
     */
    private FragmentUserInfoBinding binding;
    /**
     * When false, the user header and the info request are skipped. Only the tabs are shown, for
     * userId.
     */
    private boolean isLoadUserInfo = true;
    /**
     * Null means the logged-in user; loadData replaces null with that user's id, and later
     * refreshes keep it.
     */
    private Long userId;
    /**
     * Pager page shown when the tabs are first built.
     */
    private int selectIndex = 0;  //默认展示第一项
    /**
     * Called at the end of each firstLoad when set.
     */
    private onViewShowListener showListener;
    /**
     * Cache of UserInfoVO by user id, set in onViewCreated; firstLoad reads it to decide whether
     * to show a refresh.
     */
    private CacheUserManager userManager;
    private final UserHeaderAdapter userHeaderAdapter = new UserHeaderAdapter();
    /**
     * Stays true until the tabs and pager are built, which happens once, on the first header that
     * arrives while this fragment is shown and added.
     */
    private boolean isFirstLoad = true;

    /**
     * Built through this constructor, without arguments, userId stays null, so it shows the
     * logged-in user. A fragment the system re-creates gets back the arguments of the others.
     */
    public UserFragment() {
    }

    /**
     * Stores the id in the arguments so a re-created fragment keeps it; isLoadUserInfo and
     * selectIndex keep their field defaults.
     */
    public UserFragment(Long userId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("userId", userId);
        setArguments(arguments);
    }

    public UserFragment(Long userId, boolean isLoadUserInfo) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("userId", userId);
        arguments.putBoolean("isLoadUserInfo", isLoadUserInfo);
        setArguments(arguments);
    }


    public UserFragment(Long userId, boolean isLoadUserInfo, int selectIndex) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("userId", userId);
        arguments.putBoolean("isLoadUserInfo", isLoadUserInfo);
        arguments.putInt("selectIndex", selectIndex);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keys missing from the arguments leave the field defaults in place.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = (Long) arguments.getSerializable("userId");
            isLoadUserInfo = arguments.getBoolean("isLoadUserInfo", isLoadUserInfo);
            selectIndex = arguments.getInt("selectIndex", selectIndex);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentUserInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Works only after onCreateView has set binding.
     */
    public void setToolbarHide() {
        binding.infoToolbar.setVisibility(View.GONE);
    }

    public onViewShowListener getShowListener() {
        return showListener;
    }

    public void setShowListener(onViewShowListener listener) {
        showListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header always has its one row, laid out before any profile comes: it starts empty.
        userHeaderAdapter.setItem(new UserInfoVO());
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        // When nothing is stored, a new empty manager is bound to this cache so its commit calls
        // have a place to write.
        BaseListCache<CacheUserManager> listCache = new BaseListCache<>(MMKVCache.get(), CacheUserManager.class);
        userManager = listCache.get();
        if (userManager == null) {
            userManager = new CacheUserManager();
            userManager.setBaseListCache(listCache);
        }
        // Without a logged-in user this returns before the refresh listener and the toolbar fade
        // are set.
        if (currentUserCache.getCurrent() == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }
        binding.userInfoRefresh.setOnRefreshListener(refreshLayout -> loadData());
        // The toolbar starts transparent to match the expanded header.
        binding.infoToolbar.getBackground().setAlpha(0);
        binding.userAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (state == State.COLLAPSED) {
                    binding.infoToolbar.getBackground().setAlpha(255);
                } else if (state == State.EXPANDED) {
                    binding.infoToolbar.getBackground().setAlpha(0);
                } else if (state == State.IDLE) {
                    // Alpha grows with the share of the scroll range used. For example, an offset
                    // of -150 with a range of 300 gives round(0.5 × 255) = 128.
                    int alpha = Math.round(Math.abs(verticalOffset * 1.0f) / totalScrollRange * 255);
                    binding.infoToolbar.getBackground().setAlpha(alpha);
                }
            }
        });

        StatusBar.setPaddingSmart(getActivity(), binding.infoToolbar);
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        if (!isLoadUserInfo) {
            loadData();
        } else {
            if (userManager.contains(userId)) {
                loadData();
            } else {
                binding.userInfoRefresh.autoRefresh();
            }
        }
        if (showListener != null) {
            showListener.onViewShow();
        }
    }


    private void loadData() {
        userHeaderAdapter.setStateViewEnable(false);
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO currentUser = currentUserCache.getCurrent();
        if (currentUser == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }
        if (userId == null) {
            userId = currentUser.getUserId();
        }

        // Each call builds a new helper around the same header adapter and sets it on the
        // RecyclerView again.
        QuickAdapterHelper.Builder builder = new QuickAdapterHelper.Builder(userHeaderAdapter);
        builder.setConfig(ConcatAdapter.Config.DEFAULT);
        QuickAdapterHelper quickAdapterHelper = builder.build();
        Context context = getContext();
        // A detached fragment has no context, so nothing is set up.
        if (context == null) {
            return;
        }
        binding.userRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.userRecyclerView.setAdapter(quickAdapterHelper.getAdapter());
        // Posts-only mode: refresh is disabled, the collapsing header is hidden, and the tabs are
        // built for the requested user (the logged-in one when none was given).
        if (!this.isLoadUserInfo) {
            binding.userInfoRefresh.finishRefresh();
            binding.userInfoRefresh.setNoMoreData(true);
            binding.userInfoRefresh.setEnableRefresh(false);
            binding.userAppbarCollapsingLayout.setVisibility(View.GONE);
            initImagesData(userId, quickAdapterHelper);
            return;
        }
        // The cached profile is shown at once, and the network answer replaces it when it arrives.
        UserInfoVO user = userManager.get(userId);
        if (user != null) {
            initUserHeader(user, quickAdapterHelper);
        }
        UserService userService = Retrofit2Builder.get(UserService.class);
        userService.getUserInfo(userId).enqueue(new TunineCallBack<Result<UserInfoVO>>() {
            @Override
            public void success(Result<UserInfoVO> data) {
                // On an unsuccessful result the cached header, if any, stays shown and only the
                // refresh animation stops.
                if (!data.isSuccess()) {
                    binding.userInfoRefresh.finishRefresh();
                    Toasts.info(R.drawable.ic_error, data.getMessage());
                    return;
                }
                initUserHeader(data.getData(), quickAdapterHelper);
            }

            @Override
            public void fail(String message) {
                binding.userInfoRefresh.finishRefresh();
                if (isFirstLoad) {

                }
                Toasts.info(R.drawable.ic_error, message);
            }
        });
    }

    /**
     * The order is: stop the refresh, replace and cache the header row, update the stored
     * logged-in user when the profile is their own, then build the tabs if they are not built yet.
     */
    private void initUserHeader(UserInfoVO userInfoVO, QuickAdapterHelper quickAdapterHelper) {
        binding.userInfoRefresh.finishRefresh();
        initUserData(userInfoVO);
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO currentUser = currentUserCache.getCurrent();
        if (currentUser == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }
        if (currentUser.getUserId().equals(userInfoVO.getUserId())) {
            currentUserCache.updateInfo(userInfoVO);
        }
        // Later refreshes only update the header; the pager and its fragments stay as they are.
        if (isFirstLoad) {
            initImagesData(userInfoVO.getUserId(), quickAdapterHelper);
        }
    }

    private void initImagesData(Long userId, QuickAdapterHelper quickAdapterHelper) {
        // A hidden or detached fragment builds no tabs yet: a later header builds them.
        // getChildFragmentManager needs the fragment to be attached.
        if (isHidden() || !isAdded()) {
            return;
        }
        // Cleared before the tabs are built, so a later header or refresh does not add a second
        // pager setup.
        isFirstLoad = false;
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        customTabEntities.add(new TextTab("动态"));
        customTabEntities.add(new TextTab("专辑"));
        binding.userTablayout.setTabData(customTabEntities);
        TunineViewPagerAdapter adapter = new TunineViewPagerAdapter(getChildFragmentManager(), getLifecycle());

        UserPhotoBriefFragment photoBriefFragment = new UserPhotoBriefFragment(userId);
        adapter.addFragment(photoBriefFragment);
        UserAlbumListFragment albumListFragment = new UserAlbumListFragment(userId);
        adapter.addFragment(albumListFragment);
        // Swiping the pager moves the tab indicator; onTabSelect handles the reverse direction.
        binding.userViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.userTablayout.setCurrentTab(position);
            }
        });
        binding.userViewpager.setAdapter(adapter);
        binding.userTablayout.setOnTabSelectListener(this);
        // Called after the adapter is set, so the requested page exists; a selectIndex of 0 or 1
        // picks posts or albums.
        binding.userViewpager.setCurrentItem(this.selectIndex);
        binding.userViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.userTablayout.setCurrentTab(position);
            }
        });
    }

    /**
     * A null profile changes nothing. Otherwise it removes the rows shown, makes entity the single
     * header row, then stores and commits it under its user id, so a later firstLoad for that user
     * skips the refresh animation.
     */
    private void initUserData(UserInfoVO entity) {
        if (entity == null) {
            return;
        }
        List<Object> items = userHeaderAdapter.getItems();
        if (Collections.isNotEmpty(items)) {
            int removedCount = items.size();
            items.clear();
            userHeaderAdapter.notifyItemRangeRemoved(0, removedCount);
        }
        userHeaderAdapter.setItem(entity);
        userHeaderAdapter.notifyItemRangeInserted(0, items.size());
        userManager.put(entity.getUserId(), entity);
        userManager.commit();
    }

    @Override
    public void onTabSelect(int index) {
        binding.userViewpager.setCurrentItem(index);
    }

    @Override
    public void onTabReselect(int index) {

    }

    public interface onViewShowListener {
        void onViewShow();
    }
}
