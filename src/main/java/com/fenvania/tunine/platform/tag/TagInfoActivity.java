/*
 * Tag detail screen: it takes the tag stored in TagCache, swaps in a fuller copy from
 * TagTextInfoManager when one matches by id or else by text, and fills the collapsing header with
 * it. The same id or text is put as a request param, and the tag's text goes to two pager
 * fragments, recommended and latest, whose tabs and pages are kept in step both ways. When the
 * param map is non-empty, the tag info is fetched, written back to the manager, and the header is
 * filled again with the server copy.
 */
package com.fenvania.tunine.platform.tag;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.fenvania.tunine.adapter.viewpager.TunineViewPagerAdapter;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.listener.AppBarStateChangeListener;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.tab.TextTab;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivityTagInfoBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.tag.TagCache;
import com.fenvania.tunine.datasource.service.tag.TagService;
import com.fenvania.tunine.datasource.service.tag.TagTextInfoManager;
import com.fenvania.tunine.datasource.service.tag.TagTextVO;
import com.fenvania.tunine.platform.BaseActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 话题详情
 */
public class TagInfoActivity extends BaseActivity implements OnTabSelectListener {

    protected ActivityTagInfoBinding binding;

    @Override
    protected View init() {
        binding = ActivityTagInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Fills the header from one TagTextVO. It is called once with the cached tag and again with
     * each successful server result.
     */
    private void initTag(TagTextVO tagTextVO) {
        // 名称
        binding.tagInfoName.setText("#" + tagTextVO.getLabelText());
        // 简介
        if (Strings.isNotBlank(tagTextVO.getScore())) {
            // The detail line is left untouched when the score is blank; when the score is set, a
            // null count shows as "--".
            binding.tagInfoDetail.setText(Html.fromHtml(
                    "<span>讨论热度</span><b>" + Strings.convertIfNull(tagTextVO.getScore(), "--") + "</b>   •   " +
                            "<span>话题图像</span><b>" + Strings.convertIfNull(tagTextVO.getCount(), "--") + "</b>张"
            ));
        }
        // The cover takes a quarter of the screen height, e.g. 600 px on a 2400 px screen.
        int height = QMUIDisplayHelper.getScreenHeight(this) / 4;
        ViewGroup.LayoutParams layoutParams = binding.tagInfoCover.getLayoutParams();
        layoutParams.height = height;
        binding.tagInfoCover.setLayoutParams(layoutParams);
        // 封面
        String cover = tagTextVO.getCover();
        if (Strings.isNotBlank(cover)) {
            Images.load(this, cover, binding.tagInfoCover);
        }
        // The toolbar starts fully transparent over the expanded cover and fades in as the bar
        // collapses.
        binding.tagInfoToolbar.getBackground().setAlpha(0);
        binding.tagInfoAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // 获取最大偏移量
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // The two end states set alpha directly; between them, alpha follows how far the
                // bar has scrolled.
                if (state == State.COLLAPSED) {
                    // 折叠
                    binding.tagInfoToolbar.getBackground().setAlpha(255);
                } else if (state == State.EXPANDED) {
                    // 展开
                    binding.tagInfoToolbar.getBackground().setAlpha(0);
                } else if (state == State.IDLE) {
                    // 中间状态 根据偏移量来设置背景透明度
                    int alpha = Math.round(Math.abs(verticalOffset * 1f) / totalScrollRange * 255);
                    // Example: an offset of -150 within a 300 range gives 150 / 300 × 255 = 127.5,
                    // which rounds to 128.
                    binding.tagInfoToolbar.getBackground().setAlpha(alpha);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TagCache tagCache = new TagCache(MMKVCache.get());
        TagTextVO tagTextVO = tagCache.get();
        TagTextInfoManager infoManager = tagCache.getInfoManager();
        // Without a cached tag the screen stays empty apart from the toast, and nothing else is
        // set up.
        if (tagTextVO == null) {
            Toasts.info("数据错误");
            return;
        }
        // The id wins over the text: only one of tagId or tagText is put here, and the same key
        // picks the local lookup.
        if (tagTextVO.getLabelId() != null) {
            putParam("tagId", String.valueOf(tagTextVO.getLabelId()));
            TagTextVO query = infoManager.queryTagById(tagTextVO.getLabelId());
            // A null lookup keeps the cached tag as it is.
            if (query != null) {
                tagTextVO = query;
            }
        } else if (Strings.isNotBlank(tagTextVO.getLabelText())) {
            putParam("tagText", tagTextVO.getLabelText());
            TagTextVO query = infoManager.queryTagByText(tagTextVO.getLabelText());
            if (query != null) {
                tagTextVO = query;
            }
        }
        initTag(tagTextVO);
        // 初始化  ViewPager2
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Titles are in the same order as the fragments added below, so a tab position equals its
        // page position.
        String[] mTitles = new String[]{"推荐", "最新"};
        for (String title : mTitles) {
            tabEntities.add(new TextTab(title));
        }
        binding.tagInfoTablayout.setTabData(tabEntities);
        binding.tagInfoTablayout.setOnTabSelectListener(this);
        // Swipes move the tab here, and onTabSelect moves the page the other way.
        binding.tagInfoViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.tagInfoTablayout.setCurrentTab(position);
            }
        });
        TunineViewPagerAdapter adapter = new TunineViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        // Both fragments get the text of the tag that may have just been replaced, not its id.
        adapter.addFragment(new TagBriefFragment(tagTextVO.getLabelText()));
        adapter.addFragment(new TagNewsFragment(tagTextVO.getLabelText()));
        binding.tagInfoViewpager.setAdapter(adapter);
        // 查询话题详情
        TagService tagService = Retrofit2Builder.get(TagService.class);
        HashMap<String, String> param = getParamMaps();
        if (param != null && !param.isEmpty()) {
            tagService.getInfo(getParamMaps()).enqueue(new TunineCallBack<Result<TagTextVO>>() {
                @Override
                public void success(Result<TagTextVO> result) {
                    if (!result.isSuccess()) {
                        Toasts.info(result.getMessage());
                        return;
                    }
                    TagTextVO data = result.getData();
                    // Stores the server copy in the manager under its id before redrawing the
                    // header with it.
                    infoManager.update(data.getLabelId(), data);
                    initTag(data);
                }

                @Override
                public void fail(String message) {
                    Toasts.info(message);
                }
            });
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        if (hasFocus) {
            // setSystemUiVisibility replaces the whole flag set, so on every focus gain only the
            // light navigation bar flag remains.
            int options = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(options);
        }
    }

    @Override
    public void onTabSelect(int position) {
        binding.tagInfoViewpager.setCurrentItem(position);
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselect(int position) {
    }
}
