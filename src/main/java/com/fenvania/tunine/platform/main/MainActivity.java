/*
 * Hosts the app's four main pages: push, class schedule, favorites and user info. They sit in a
 * ViewPager2 that only the bottom bar can switch. It listens on EventBus from onCreate until
 * onDestroy and finishes itself when a UserLogoutEvent arrives. On start it compares the notice
 * URL in the cached app config with the last one recorded. A new, non-blank URL is saved and
 * announced once with a tip that opens it in WebViewActivity. Back on a non-first page returns to
 * page 0. A second back within three seconds exits.
 */
package com.fenvania.tunine.platform.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.kongzue.dialogx.dialogs.PopTip;
import com.fenvania.tunine.adapter.viewpager.TunineViewPagerAdapter;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivityMainBinding;
import com.fenvania.tunine.datasource.cache.app.AppCache;
import com.fenvania.tunine.datasource.cache.app.Notice;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.event.user.UserLogoutEvent;
import com.fenvania.tunine.datasource.service.app.AppConfigVO;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.main.classes.ClassesFragment;
import com.fenvania.tunine.platform.main.favorites.FavoritesFragment;
import com.fenvania.tunine.platform.main.push.PushFragment;
import com.fenvania.tunine.platform.main.user.CurrentUserFragment;
import com.fenvania.tunine.platform.web.WebViewActivity;

import java.util.Objects;

import me.ibrahimsn.lib.OnItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements OnItemSelectedListener {

    private TunineViewPagerAdapter viewPagerAdapter;
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册事件总线
        EventBus.getDefault().register(this);

        // Pages are added in the same order as the bottom bar items, so bar position pos maps to
        // page pos in onItemSelect.
        viewPagerAdapter = new TunineViewPagerAdapter(this.getSupportFragmentManager(), getLifecycle());

        //推送
        viewPagerAdapter.addFragment(new PushFragment());

        //课程表
        viewPagerAdapter.addFragment(new ClassesFragment());

        //收藏
        viewPagerAdapter.addFragment(new FavoritesFragment());

        //个人信息
        viewPagerAdapter.addFragment(new CurrentUserFragment());

        binding.mainViewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.mainViewpager.setAdapter(viewPagerAdapter);
        // Swiping is turned off, so pages change only through the bottom bar or the back key.
        binding.mainViewpager.setUserInputEnabled(false);
        // With four pages and a limit of 4, all pages stay created once shown and are not rebuilt
        // when switching.
        binding.mainViewpager.setOffscreenPageLimit(4);

        binding.mainBottomBar.setOnItemSelectedListener(MainActivity.this);

        final AppCache appCache = AppCache.build(MMKVCache.get());
        final Notice notice = appCache.getNotice();
        final AppConfigVO config = appCache.get();

        // Without a cached config or app section, only the notice check is skipped; the pager, the
        // bar and EventBus are already set up.
        if (config == null || config.getApp() == null) {
            return;
        }
        final AppConfigVO.App app = config.getApp();
        // The tip appears only when the URL is non-blank and differs from the saved notice. Saving
        // it first means the same URL is never announced again, even if the user ignores the tip.
        if (Strings.isNotBlank(app.getNoticeURL()) && (notice == null || !Objects.equals(notice.getNoticeURL(), app.getNoticeURL()))) {
            appCache.setNotice(new Notice(app.getNoticeURL()));

            PopTip popTip = PopTip.show("您收到了一条新消息");

            popTip.setButton("查看", (dialog, v) -> {
                WebViewActivity.start(MainActivity.this, app.getNoticeURL());
                return false;
            });
            popTip.showAlways();
            // showAlways keeps the tip up, and autoDismiss then removes it after 6000 ms.
            popTip.autoDismiss(6000);
        }
    }

    @Override
    protected View init() {

        binding = ActivityMainBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // setSystemUiVisibility replaces the whole flag set. Regaining focus therefore leaves only
        // the light navigation bar flag.
        View decorView = getWindow().getDecorView();
        if (hasFocus) {
            //设置导航栏为浅色模式
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * Runs on the main thread, so finishing here is done from the UI thread even if the event was
     * posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(UserLogoutEvent event) {
        finish();
    }

    /**
     * Time in milliseconds of the last back press that was handled. It starts at 0, so the first
     * press is never treated as the second of a pair.
     */
    long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            int currentItem = binding.mainViewpager.getCurrentItem();

            long currentTime = System.currentTimeMillis();

            // Example: on page 2, back at t=0 switches to page 0 and records 0. Back again at
            // t=2000 gives 2000 ≤ 3000, so the activity finishes. At t=4000 it would instead show
            // the exit toast and reset the time.
            if (currentTime - exitTime <= 3 * 1000) {
                finish();
                return true;
            }
            if (currentItem != 0) {
                exitTime = System.currentTimeMillis();
                // The bar's highlighted item is moved too, because setCurrentItem alone does not
                // update the bottom bar.
                binding.mainBottomBar.setItemActiveIndex(0);
                binding.mainViewpager.setCurrentItem(0, false);
                return true;
            }
            exitTime = System.currentTimeMillis();
            Toasts.info("再按一次退出软件");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onItemSelect(int pos) {
        // The page changes without animation, so switching between distant tabs does not scroll
        // through the ones in between.
        binding.mainViewpager.setCurrentItem(pos, false);
        return false;
    }
}
