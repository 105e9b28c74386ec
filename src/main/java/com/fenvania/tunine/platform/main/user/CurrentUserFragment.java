/*
 * Builds the signed-in user's profile screen as one RecyclerView made of a header and four titled
 * sections, filled from the login user stored in the MMKV-backed user cache. Pull-to-refresh
 * fetches fresh user info from the user service. A successful response for the same user ID is
 * written back into the cache, and the whole list is then rebuilt from the cache. The refresh
 * listener, first load, loader and view builder each re-read the cached login user, and each stops
 * with an "empty user data" toast when none is stored.
 */
package com.fenvania.tunine.platform.main.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.base.RecyclerTitleItem;
import com.fenvania.tunine.adapter.recycler.setting.CreateSettingAdapter;
import com.fenvania.tunine.adapter.recycler.setting.CreateSettingItem;
import com.fenvania.tunine.adapter.recycler.user.CurrentUserItemAdapter;
import com.fenvania.tunine.adapter.recycler.user.CurrentUserMenuItem;
import com.fenvania.tunine.adapter.recycler.user.UserCurrentHeaderAdapter;
import com.fenvania.tunine.common.app.AppSettingItems;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.FragmentCurrentUserBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.BaseListCache;
import com.fenvania.tunine.datasource.cache.app.AppCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.gallery.GalleryHistoryManager;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.app.AppConfigVO;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserInfoVO;
import com.fenvania.tunine.datasource.service.user.UserOfficialVO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.BaseFragment;
import com.fenvania.tunine.platform.gallery.GalleryHistoryActivity;
import com.fenvania.tunine.platform.setting.GenericSettingActivity;
import com.fenvania.tunine.platform.user.TradeListActivity;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.fenvania.tunine.platform.user.UserMemberPrivilegeActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * 当前用户信息
 */
public class CurrentUserFragment extends BaseFragment {
    /**
     * Set in onCreateView; the refresh listener and the network callbacks reach the refresh layout
     * and list through it, so it must exist before onViewCreated runs.
     */
    private FragmentCurrentUserBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentCurrentUserBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 绑定下拉刷新
        binding.userInfoRefresh.setOnRefreshListener(l -> {
            // The user ID is read from the cache at refresh time rather than kept in a field, so a
            // refresh always asks for whoever is stored at that moment.
            CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
            LoginUserVO loginUserVO = currentUserCache.getCurrent();
            if (loginUserVO == null) {
                Toasts.info(getString(R.string.user_data_empty));
                return;
            }
            this.loadUserData(loginUserVO.getUserId());
        });
        // 初始化 View
        this.initUserViews();
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // Without a cached user the automatic refresh is skipped, so no request is made and the
        // list keeps whatever onViewCreated built.
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO loginUserVO = currentUserCache.getCurrent();
        if (loginUserVO == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }
        // 自动刷新
        binding.userInfoRefresh.autoRefresh();
    }

    /**
     * 加载用户信息
     *
     * @param userId userId
     */
    private void loadUserData(Long userId) {
        // This cache instance is captured by the success callback below, which writes the fetched
        // info back through it.
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO loginUserVO = currentUserCache.getCurrent();
        if (loginUserVO == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }
        // Tells the refresh layout there is nothing further to load, so only the pull-down refresh
        // drives this list.
        binding.userInfoRefresh.setNoMoreData(true);
        // 加载网络数据
        Retrofit2Builder.get(UserService.class)
                .getUserInfo(userId)
                .enqueue(new TunineCallBack<Result<UserInfoVO>>() {
                    @Override
                    public void success(Result<UserInfoVO> result) {
                        // The refresh indicator is stopped before the result is checked, so it
                        // ends on both the success and the error paths.
                        binding.userInfoRefresh.finishRefresh();
                        // 校验数据
                        if (!result.isSuccess()) {
                            // A rejected result shows the server's message and leaves both the
                            // cache and the current list untouched.
                            Toasts.info(R.drawable.ic_error, result.getMessage());
                            return;
                        }
                        // 更新当前用户数据
                        if (result.getData().getUserId().equals(userId)) {
                            // 当前用户ID一致，更新用户数据
                            currentUserCache.updateInfo(result.getData());
                        }
                        // The list is rebuilt from the cache, not from the response, so if the
                        // returned ID differs from the requested one the old cached data is shown
                        // again.
                        initUserViews();
                    }

                    @Override
                    public void fail(String error) {
                        // Transport failures also stop the indicator, then show the error text;
                        // the cache is not changed.
                        binding.userInfoRefresh.finishRefresh();
                        Toasts.info(R.drawable.ic_error, error);
                    }
                });
    }

    /**
     * 初始化 User Views
     */
    private void initUserViews() {
        // getContext returns null once the fragment is detached, for example when a response
        // arrives late; returning here avoids building views with no context.
        Context context = getContext();
        if (context == null) {
            return;
        }
        // 间距
        int padding = QMUIDisplayHelper.dp2px(context, 4);
        // 初始化基本界面
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        // The cache is read again here because this method also runs from onViewCreated, before
        // any network data has arrived.
        LoginUserVO loginUserVO = currentUserCache.getCurrent();
        if (loginUserVO == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }
        // User Header Adapter
        UserCurrentHeaderAdapter userCurrentHeaderAdapter = new UserCurrentHeaderAdapter();
        userCurrentHeaderAdapter.setItem(loginUserVO);
        // The helper starts with the header adapter, and each addAfterAdapter call appends a
        // section after it, so the final order is header, 我的, 会员, 服务, 系统.
        QuickAdapterHelper helper = new QuickAdapterHelper.Builder(userCurrentHeaderAdapter).build();
        // User Data Adapter
        CreateSettingAdapter userSettingAdapter = new CreateSettingAdapter();
        // User VIP
        String vipExpireTime = loginUserVO.getVipExpireTime();
        // The certification row takes precedence: the VIP row appears only when the user has no
        // certifications and Times.hasVip accepts the expiry time, so at most one of the two rows
        // is shown.
        List<UserOfficialVO> officialList = loginUserVO.getOfficialList();
        if (Collections.isNotEmpty(officialList)) {
            // 认证
            StringBuilder officialTexts = new StringBuilder();
            // Certification texts are joined with "、" and no trailing separator; for texts A and B
            // the result is "A、B".
            for (int i = 0; i < officialList.size(); i++) {
                UserOfficialVO vo = officialList.get(i);
                if (i != 0) {
                    officialTexts.append("、");
                }
                officialTexts.append(vo.getOfficialText());
            }
            // The joined text is wrapped in a span with a red color style and parsed by
            // Html.fromHtml into styled text for the row.
            CreateSettingItem officialItem = new CreateSettingItem(R.drawable.ic_id, "我的认证", Html.fromHtml("<span style='color:red'>" + officialTexts + "</span>"), v -> {

            });
            userSettingAdapter.add(officialItem);
        } else if (Times.hasVip(vipExpireTime)) {
            // The expiry string is parsed and reformatted to date-only form, then shown with the
            // 到期 suffix.
            String month = Times.toString(Times.parseDate(vipExpireTime), "yyyy-MM-dd");
            CreateSettingItem vipItem = new CreateSettingItem(R.drawable.ic_id, "我的会员", Html.fromHtml("<span style='color:red'>" + month + "到期</span>"), v -> {
                Intent intent = new Intent(getContext(), UserMemberPrivilegeActivity.class);
                startActivity(intent);
            });
            userSettingAdapter.add(vipItem);
        }
        // A null statue count falls back to "--", so the row reads "--张" instead of "null张".
        CreateSettingItem statuesItem = new CreateSettingItem(R.drawable.ic_image, "图像", Strings.convertIfNull(loginUserVO.getStatues(), "--") + "张", v -> {
            // The image and album rows open the same user page and differ only in the trailing
            // argument, 0 here and 1 for albums.
            UserInfoActivity.start(context, loginUserVO.getUserId(), true, 0);
        });
        userSettingAdapter.add(statuesItem);
        CreateSettingItem albumItem = new CreateSettingItem(R.drawable.ic_album_item, "专辑", Strings.convertIfNull(loginUserVO.getAlbums(), "--") + "张", v -> {
            UserInfoActivity.start(context, loginUserVO.getUserId(), true, 1);
        });
        userSettingAdapter.add(albumItem);
        // Each section wraps its inner adapter and layout manager in a titled item, which
        // buildTitleAdapter turns into one adapter for the concatenated list.
        RecyclerTitleItem userTitleItem = new RecyclerTitleItem("我的", "", userSettingAdapter, new LinearLayoutManager(getContext()));
        userTitleItem.setMargin(padding);
        userTitleItem.setBgRes(R.drawable.background_item_search_normal_gradient);
        helper.addAfterAdapter(this.buildTitleAdapter(userTitleItem));
        // 会员关系
        CurrentUserItemAdapter memberAdapter = new CurrentUserItemAdapter();
        CurrentUserMenuItem memberMenuItem = new CurrentUserMenuItem(R.drawable.ic_member_service, "会员", v -> {
            Intent intent = new Intent(getContext(), UserMemberPrivilegeActivity.class);
            startActivity(intent);
        });
        memberAdapter.add(memberMenuItem);
        CurrentUserMenuItem memberOrderItem = new CurrentUserMenuItem(R.drawable.ic_order, "订单", v -> {
            Intent intent = new Intent(getContext(), TradeListActivity.class);
            startActivity(intent);
        });
        memberAdapter.add(memberOrderItem);
        // The member section uses a four-column grid, so its two entries share one row.
        RecyclerTitleItem memberTitleItem = new RecyclerTitleItem("会员", "", memberAdapter, new GridLayoutManager(getContext(), 4));
        memberTitleItem.setMargin(padding);
        memberTitleItem.setBgRes(R.drawable.background_item_search_normal_gradient);
        helper.addAfterAdapter(this.buildTitleAdapter(memberTitleItem));
        // user service
        CreateSettingAdapter userServiceAdapter = new CreateSettingAdapter();
        // The notice URL is read from the cached app config when the row is clicked, so a config
        // cached after this list was built is still used; a missing config, app block or blank URL
        // all give the same 暂无公告 toast.
        CreateSettingItem noticeItem = new CreateSettingItem(R.drawable.ic_punish, "系统公告", v -> {
            AppConfigVO appConfigVO = AppCache.build(MMKVCache.get()).get();
            if (appConfigVO == null) {
                Toasts.info("暂无公告");
                return;
            }
            AppConfigVO.App app = appConfigVO.getApp();
            if (app == null) {
                Toasts.info("暂无公告");
                return;
            }
            String notice = app.getNoticeURL();
            if (Strings.isBlank(notice)) {
                Toasts.info("暂无公告");
                return;
            }
            WebViewActivity.start(getContext(), notice);
        });
        userServiceAdapter.add(noticeItem);
        BaseListCache<GalleryHistoryManager> historyManagerCache = new BaseListCache<>(MMKVCache.get(), GalleryHistoryManager.class);
        // When no history manager is cached, a new one is created and bound to the cache so the
        // history row still has a count to show.
        GalleryHistoryManager galleryHistoryManager = historyManagerCache.get();
        if (galleryHistoryManager == null) {
            galleryHistoryManager = new GalleryHistoryManager();
            galleryHistoryManager.setBaseListCache(historyManagerCache);
        }
        CreateSettingItem historyItem = new CreateSettingItem(R.drawable.ic_history, "历史记录", galleryHistoryManager.getSize() + "张", v -> {
            Intent intent = new Intent(getContext(), GalleryHistoryActivity.class);
            startActivity(intent);
        });
        userServiceAdapter.add(historyItem);
        RecyclerTitleItem userServiceTitleItem = new RecyclerTitleItem("服务", "", userServiceAdapter, new LinearLayoutManager(getContext()));
        userServiceTitleItem.setMargin(padding);
        userServiceTitleItem.setBgRes(R.drawable.background_item_search_normal_gradient);
        helper.addAfterAdapter(this.buildTitleAdapter(userServiceTitleItem));
        // system service
        CreateSettingAdapter systemServiceAdapter = new CreateSettingAdapter();
        CreateSettingItem settingItem = new CreateSettingItem(R.drawable.ic_setting, "设置", v -> {
            // The host activity must be a BaseActivity, or this cast throws ClassCastException
            // when the row is clicked.
            GenericSettingActivity.start(AppSettingItems.defaultSettings((BaseActivity) getActivity()));
        });
        systemServiceAdapter.add(settingItem);
        RecyclerTitleItem serviceTitleItem = new RecyclerTitleItem("系统", "", systemServiceAdapter, new LinearLayoutManager(getContext()));
        serviceTitleItem.setMargin(padding);
        serviceTitleItem.setBgRes(R.drawable.background_item_search_normal_gradient);
        helper.addAfterAdapter(this.buildTitleAdapter(serviceTitleItem));
        // 绑定 adapter
        binding.userRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ConcatAdapter adapter = helper.getAdapter();
        binding.userRecyclerView.setAdapter(adapter);
    }

    /**
     * Left empty; the view setup happens in onViewCreated and firstLoad instead.
     */
    @Override
    protected void init() {

    }
}
