/*
 * Shows one album's header, its owner and two tabbed pages, starting from the AlbumVO that
 * AlbumCache holds for display. initView reads that album, builds the brief and news pages for its
 * id, and binds it through loadAlbumInfo with loadNext true. That first pass draws the covers,
 * requests the full album and wires the app-bar fade. The reply calls loadAlbumInfo again with
 * loadNext false, so only text, click handlers and the edit button are refreshed. The tab strip
 * and the ViewPager2 drive each other: a tab tap sets the page and a page swipe sets the tab.
 */
package com.fenvania.tunine.platform.album;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.main.push.MainPhotoPushAdapter;
import com.fenvania.tunine.adapter.viewpager.TunineViewPagerAdapter;
import com.fenvania.tunine.common.device.StatusBar;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.listener.AppBarStateChangeListener;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.tab.TextTab;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.FragmentAlbumInfoBinding;
import com.fenvania.tunine.databinding.ViewAlbumInfoStoreyBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.album.AlbumCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.album.AlbumInfoVO;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.datasource.service.photo.IPhotoItem;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class AlbumInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener<IPhotoItem>, OnTabSelectListener {
    private FragmentAlbumInfoBinding binding;
    /**
     * Inflated once in onCreate and reused as the view of every detail dialog, so each dialog
     * shows the same views, rebound in onBind.
     */
    private ViewAlbumInfoStoreyBinding infoStoreyBinding;
    protected MainPhotoPushAdapter photoPushAdapter = new MainPhotoPushAdapter();

    /**
     * Reads binding, which only init() assigns, so init() must have run before this method reaches
     * the tab setup.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统一状态栏
        tintStatusbar();
        infoStoreyBinding = ViewAlbumInfoStoreyBinding.inflate(getLayoutInflater());
        //tab
        final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        final String[] tabStrArray = {"推荐", "最新"};
        // Tab order must match page order: index 0 is the first fragment added in initView, index
        // 1 the second.
        Arrays.asList(tabStrArray).forEach(str -> tabEntities.add(new TextTab(str)));
        binding.albumTablayout.setTabData(tabEntities);
        binding.albumTablayout.setOnTabSelectListener(this);
        binding.albumViewpager.setCurrentItem(0);
        // With two tabs the limit is 2, so both pages stay created while the user switches between
        // them.
        binding.albumViewpager.setOffscreenPageLimit(tabEntities.size());
        binding.albumViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Mirrors swipes back onto the tab strip; onTabSelect covers the opposite
                // direction.
                binding.albumTablayout.setCurrentTab(position);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Can run twice for one screen, so each step that sets text or listeners first puts its view
     * in a known state. With loadNext true it also loads images, requests the full album by id and
     * adds the app-bar listener. With false it skips those, so the reply starts no second request
     * and adds no second listener.
     */
    private void loadAlbumInfo(AlbumVO albumVO, boolean loadNext) {
        final UserVO from = albumVO.getFrom();
        // Resets the button to its hidden profile state on every call, so it stays visible as an
        // edit button only when the owner check below passes on this call.
        binding.albumFollowBtn.setText("主页");
        binding.albumFollowBtn.setVisibility(View.GONE);
        // from may be null; these listeners then open no profile.
        binding.albumFollowBtn.setOnClickListener((v) -> {
            if (from != null) UserInfoActivity.start(this, from.getUserId());
        });
        binding.userInfo.setOnClickListener((v) -> {
            if (from != null) UserInfoActivity.start(this, from.getUserId());
        });
        binding.albumTitle.setText(Strings.convertIfNull(albumVO.getAlbumName(), "--"));
        binding.albumDetail.setText(Strings.convertIfNull(albumVO.getAlbumDetail(), "没有留下说明"));
        binding.albumDetail.setOnClickListener((v) -> {
            final CustomDialog dialog = CustomDialog.build(new OnBindView<CustomDialog>(infoStoreyBinding.getRoot()) {
                @Override
                public void onBind(CustomDialog boundDialog, View boundView) {
                    //样式
                    Images.load(AlbumInfoActivity.this, albumVO.getCover(), infoStoreyBinding.albumHeaderCover);
                    infoStoreyBinding.albumTitle.setText(Strings.convertIfNull(albumVO.getAlbumName(), "--"));
                    infoStoreyBinding.albumDetail.setText(Strings.convertIfNull(albumVO.getAlbumDetail(), "没有留下说明"));
                    infoStoreyBinding.senderCloseBtn.setOnClickListener(view -> boundDialog.dismiss());
                }
            });
            // Dims the screen behind the full-width, full-screen dialog.
            dialog.setMaskColor(Color.parseColor("#CC000000"));
            dialog.setWidth(QMUIDisplayHelper.getScreenWidth(this));
            dialog.setFullScreen(true);
            dialog.show();
        });
        if (loadNext) {
            Images.blurLoad(this, albumVO.getCover(), 200, binding.albumCover);
            Images.load(this, albumVO.getCover(), binding.albumHeaderCover);
        }
        // The edit button appears only when a user is logged in, the album has an owner and both
        // ids are equal; Objects.equals also counts two null ids as equal.
        final LoginUserVO loginUserVO = new CurrentUserCache(MMKVCache.get()).getCurrent();
        if (loginUserVO != null && from != null) {
            if (Objects.equals(loginUserVO.getUserId(), from.getUserId())) {
                binding.albumFollowBtn.setText("编辑");
                binding.albumFollowBtn.setVisibility(View.VISIBLE);
                binding.albumFollowBtn.setOnClickListener((v) -> {
                    // Saving comes before start, so the album is already in the cache when the
                    // next screen opens.
                    new AlbumCache().saveUpdateInfo(albumVO);
                    start(AlbumCreateActivity.class);
                });
            }
            if (loadNext) {
                Images.load(this, from.getAvatar(), binding.albumUserCover);
            }
            binding.albumUserName.setText(from.getUsername());
        }
        if (loadNext) {
            Retrofit2Builder.get(AlbumService.class).getInfo(albumVO.getAlbumId()).enqueue(new TunineCallBack<Result<AlbumInfoVO>>() {
                @Override
                public void success(final Result<AlbumInfoVO> result) {
                    // An unsuccessful result ends quietly and leaves the first pass's values on
                    // screen; only a null payload or a call to fail shows a toast.
                    if (!result.isSuccess()) {
                        return;
                    }
                    AlbumInfoVO albumInfoVO = result.getData();
                    if (albumInfoVO == null) {
                        Toasts.info("专辑信息错误");
                        return;
                    }
                    // Rebinds the text from the fetched album, with loadNext false to avoid
                    // another request.
                    loadAlbumInfo(albumInfoVO, false);
                }

                @Override
                public void fail(String errorMessage) {
                    Toasts.info(errorMessage);
                }
            });
            binding.albumAppLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(final AppBarLayout appBarLayout, final State state, final int verticalOffset) {
                    // Total scroll range of the app bar, used as the denominator of the fade.
                    int distance = appBarLayout.getTotalScrollRange();
                    if (state == State.COLLAPSED) {
                        binding.albumToolbar.getBackground().setAlpha(255);
                    } else if (state == State.EXPANDED) {
                        binding.albumToolbar.getBackground().setAlpha(0);
                    } else if (state == State.IDLE) {
                        // 按折叠比例渐变工具栏透明度
                        float offset = (Math.abs(verticalOffset) * 1.0f);
                        // Example: with a range of 300 and an offset of -150, 150 / 300 * 255 =
                        // 127.5, rounded to 128, a half-opaque toolbar.
                        int innerAlpha = Math.round(offset / distance * 255);
                        binding.albumToolbar.getBackground().setAlpha(innerAlpha);
                    }
                }
            });
        }
    }

    private void tintStatusbar() {
        StatusBar.setPaddingSmart(this, binding.albumToolbar);
    }

    @Override
    protected void initView() {
        super.initView();
        //监听元素
        photoPushAdapter.setOnItemClickListener(this);

        // The album to show comes through AlbumCache, not the intent; without it the screen keeps
        // its empty layout and only shows a toast.
        AlbumVO albumVO = new AlbumCache().getShowInfo();
        if (albumVO == null) {
            Toasts.info(R.drawable.ic_error, getString(R.string.param_error));
            return;
        }
        final TunineViewPagerAdapter viewPagerAdapter = new TunineViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        //专辑简介
        viewPagerAdapter.addFragment(new AlbumBriefFragment(albumVO.getAlbumId()));
        //专辑动向
        viewPagerAdapter.addFragment(new AlbumNewsFragment(albumVO.getAlbumId()));
        // Both pages get the same album id and are added before the adapter is set, in tab order.
        binding.albumViewpager.setAdapter(viewPagerAdapter);
        loadAlbumInfo(albumVO, true);
    }

    /**
     * Click handler that opens the profile of the user it was built with.
     */
    class UserOnClickListener implements View.OnClickListener {
        private final UserVO userVO;

        public UserOnClickListener(UserVO userVO) {
            this.userVO = userVO;
        }

        @Override
        public void onClick(final View view) {
            //用户信息
            UserInfoActivity.start(AlbumInfoActivity.this, userVO.getUserId());
        }
    }


    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final View decorView = getWindow().getDecorView();
        if (hasFocus) {
            // Setting this single flag replaces any other system UI flags on the decor view each
            // time the window gains focus.
            int flag = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(flag);
        }
    }

    /**
     * Inflates the layout and returns its root; this is the only place binding gets its value.
     */
    @Override
    protected View init() {
        binding = FragmentAlbumInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onTabSelect(final int position) {
        binding.albumViewpager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(final int position) {

    }


    @Override
    public void onClick(final BaseQuickAdapter<IPhotoItem, ?> adapter, final View view, final int position) {
    }
}
