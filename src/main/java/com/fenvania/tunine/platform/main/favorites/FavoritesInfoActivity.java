/*
 * Shows one favorites collection taken from the local cache: a header with its title, photo count
 * and description, a row for its creator, and a two-page pager whose tabs and pages stay in step.
 * onCreate reads the cached FavoritesVO first and stops early when it is missing, so none of the
 * views below get set up in that case. Both pager fragments are built with the collection's id,
 * and their long-presses come back to this activity. onLongClick reads the cache again and offers
 * a pop-up menu that sends a remove request for the pressed photo. The edit button is wired up
 * only when the logged-in user's id equals the creator's id.
 */
package com.fenvania.tunine.platform.main.favorites;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.fenvania.tunine.adapter.viewpager.TunineViewPagerAdapter;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.listener.BaseAppBarStateChangeListener;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.span.RoundBackgroundColorSpan;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.tab.TextTab;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivityFavoritesBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.favorites.FavoritesCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.favorites.FavoritesJoinDTO;
import com.fenvania.tunine.datasource.service.favorites.FavoritesService;
import com.fenvania.tunine.datasource.service.favorites.FavoritesVO;
import com.fenvania.tunine.datasource.service.photo.IPhotoItem;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.favorites.FavoritesCreateActivity;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Objects;

public class FavoritesInfoActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener<IPhotoItem>,
        OnTabSelectListener, BaseQuickAdapter.OnItemLongClickListener<IPhotoItem> {

    /**
     * Assigned in init; every view access in this class goes through it.
     */
    private ActivityFavoritesBinding binding;

    /**
     * Inflates the layout binding and returns its root as this screen's content view.
     */
    @Override
    protected View init() {
        binding = ActivityFavoritesBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //load data
        FavoritesCache favoritesCache = new FavoritesCache(MMKVCache.get());
        // The collection to show is not read from an intent but from the shared cache, so a caller
        // must have stored it there before this screen starts.
        FavoritesVO favoritesVO = favoritesCache.get();
        // With an empty cache only a toast appears, and the tabs, pager, header and creator row
        // are left unset.
        if (favoritesVO == null) {
            Toasts.info("数据丢失");
            return;
        }

        //set tablayout
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        // Two tabs, matched by index to the two fragments added below: index 0 is the
        // newest-sorted page and index 1 is the brief page.
        String[] tabs = new String[]{"最新","热门"};
        for (String tabName : tabs) {
            entities.add(new TextTab(tabName));
        }
        binding.favoritesEdit.setText("编辑");
        binding.favoritesInfoTablayout.setTabData(entities);
        binding.favoritesInfoTablayout.setOnTabSelectListener(this);

        //set viewpager
        binding.favoritesInfoViewpager.setCurrentItem(0);
        // The limit equals the tab count, so both pages stay alive off screen and switching tabs
        // does not rebuild them.
        binding.favoritesInfoViewpager.setOffscreenPageLimit(entities.size());
        // Swipes move the tab indicator here, and onTabSelect moves the pager on taps, so the two
        // stay in step either way.
        binding.favoritesInfoViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.favoritesInfoTablayout.setCurrentTab(position);
            }
        });

        TunineViewPagerAdapter pagerAdapter = new TunineViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        FavoritesNewsFragment favoritesNewsFragment = new FavoritesNewsFragment(favoritesVO.getFavoritesId());
        // Each fragment's adapter is reached right after construction, so its photoPushAdapter
        // must already exist then; long-presses on either page land in onLongClick.
        favoritesNewsFragment.photoPushAdapter.setOnItemLongClickListener(FavoritesInfoActivity.this);
        FavoritesBriefFragment favoritesBriefFragment = new FavoritesBriefFragment(favoritesVO.getFavoritesId());
        favoritesBriefFragment.photoPushAdapter.setOnItemLongClickListener(FavoritesInfoActivity.this);
        pagerAdapter.addFragment(favoritesNewsFragment);
        pagerAdapter.addFragment(favoritesBriefFragment);
        binding.favoritesInfoViewpager.setAdapter(pagerAdapter);


        //load favorites header
        String photoNumStr = " " + favoritesVO.getPhotoNum() + "张 ";
        String detail = favoritesVO.getDetail();
        StringBuilder tagsBuilder = new StringBuilder();
        // Example: a photo count of 12 gives " 12张 ", then two spaces, then the description, or
        // fixed placeholder text when the description is blank.
        tagsBuilder.append(photoNumStr).append("  ");
        if (Strings.isNotBlank(detail)) {
            tagsBuilder.append(detail);
        } else {
            tagsBuilder.append("暂无描述");
        }

        SpannableString spannableString = new SpannableString(tagsBuilder.toString());
        RoundBackgroundColorSpan roundSpan = new RoundBackgroundColorSpan(this, Color.BLACK, Color.parseColor("#F2F3F3"));
        roundSpan.setFontSize(12);
        // Only the count part, from 0 to photoNumStr.length(), gets the rounded badge span; with
        // 12 photos that is the first 5 characters, and the description stays plain.
        spannableString.setSpan(roundSpan, 0,  photoNumStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //set header
        binding.favoritesInfoName.setText(favoritesVO.getTitle());
        binding.favoritesInfoDetail.setText(spannableString);

        //show the title only while the app bar is collapsed
        binding.favoritesInfoAppbarLayout.addOnOffsetChangedListener(new BaseAppBarStateChangeListener() {
            // Remembers whether the collapsed title is currently set, so the title is cleared once
            // on leaving the collapsed state rather than on every offset change.
            boolean isShow = false;
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                if (state == State.COLLAPSED) {
                    binding.favoritesInfoLayout.setTitle(favoritesVO.getTitle());
                    isShow = true;
                } else if (isShow) {
                    isShow = false;
                    binding.favoritesInfoLayout.setTitle("");
                }
            }
        });

        //set user
        UserVO from = favoritesVO.getFrom();
        // Without a creator, setup ends here, so the avatar, name row and edit button keep their
        // layout defaults.
        if (from == null) {
            return;
        }
        Images.load(this, from.getAvatar(), binding.favoritesUserCover);
        // Built as an HTML string so that only the update time is shown in bold after the
        // creator's name.
        binding.favoritesUserName.setText(Html.fromHtml(from.getUsername() + "创建 · <b>" + favoritesVO.getUpdatedTime() + "</b>"));
        binding.favoritesUserName.setOnClickListener(v -> UserInfoActivity.start(FavoritesInfoActivity.this, from.getUserId()));

        // The edit button shows only when a user is logged in and their id equals the creator's;
        // Objects.equals keeps a null id on either side from throwing.
        LoginUserVO current = new CurrentUserCache(MMKVCache.get()).getCurrent();
        if (current != null) {
            if (Objects.equals(current.getUserId(), from.getUserId())) {
                binding.favoritesEdit.setVisibility(View.VISIBLE);
                binding.favoritesEdit.setOnClickListener(v ->  {
                    // The collection is stored in the edit cache just before the create screen
                    // starts; no intent extra carries it.
                    favoritesCache.saveEditCache(favoritesVO);
                    start(FavoritesCreateActivity.class);
                });
            } else {
                binding.favoritesEdit.setVisibility(View.GONE);
            }
        } else {
            binding.favoritesEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Tab taps move the pager; the page callback then sets the same tab again, which changes
     * nothing.
     */
    @Override
    public void onTabSelect(int position) {
        binding.favoritesInfoViewpager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Pushes the toolbar below the status bar on API 23 and up by setting its layout params' top
     * margin to the status bar height in place.
     */
    private void tintStatusbar() {
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) binding.favoritesInfoToolbar.getLayoutParams();
            layoutParams.topMargin = statusbarHeight;
        }
    }

    /**
     * Reads the cached collection again for its id, then shows a menu with a single entry whose
     * choice sends the remove request. Each branch returns true, so the long-press is always
     * consumed.
     */
    @Override
    public boolean onLongClick(BaseQuickAdapter<IPhotoItem, ?> adapter, View view, final int position) {
        //load data
        FavoritesCache favoritesCache = new FavoritesCache(MMKVCache.get());
        FavoritesVO favoritesVO = favoritesCache.get();
        if (favoritesVO == null) {
            Toasts.info("数据丢失");
            return true;
        }

        PopMenu popMenu = new PopMenu();
        popMenu.setMenuList(new String[]{"从收藏夹移除"});
        popMenu.setOnMenuItemClickListener((dialog, text, index) -> {
            dialog.dismiss();

            FavoritesService favoritesService = Retrofit2Builder.get(FavoritesService.class);
            FavoritesJoinDTO favoritesJoinDTO = new FavoritesJoinDTO();
            // The item is looked up by the position captured at long-press time, and removed by
            // itself later, as the list may change meanwhile. Only PhotoStatusesVO items can be
            // removed. Any other item type closes the menu and does nothing.
            IPhotoItem photoItem = adapter.getItem(position);
            if (photoItem instanceof PhotoStatusesVO) {
                PhotoStatusesVO photoStatusesVO = (PhotoStatusesVO) photoItem;
                favoritesJoinDTO.setPhotoStatusesId(photoStatusesVO.getPhotoStatusesId());
                favoritesJoinDTO.setFavoritesId(favoritesVO.getFavoritesId());
                // On a success result the photo is removed from this adapter only; a failed result
                // or a network error shows its message in a toast.
                favoritesService.remove(favoritesJoinDTO).enqueue(new TunineCallBack<Result>() {
                    @Override
                    public void success(Result result) {
                        if (result.isSuccess()) {
                            adapter.remove(photoItem);
                        } else {
                            Toasts.info(result.getMessage());
                        }
                    }

                    @Override
                    public void fail(String message) {
                        Toasts.info(message);
                    }
                });
            }
            return true;
        });
        popMenu.show();
        return true;
    }

    @Override
    public void onClick(BaseQuickAdapter<IPhotoItem, ?> adapter, View view, int position) {

    }
}
