/*
 * Splash screen that fetches the app config and routes the user onward: to MainActivity when
 * CurrentUserCache reports a login, and to LoginActivity otherwise. One routing Runnable is posted
 * on the shared handler with a 3000 ms delay. If the config response comes back sooner, that post
 * is cancelled and the Runnable runs at once, so routing happens once either way. After routing it
 * runs a version check against the cached config, which may open the application settings screen
 * on top. onDestroy clears the handler so a screen that is already gone does not route.
 */
package com.fenvania.tunine.platform.setup;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.fenvania.tunine.common.app.App;
import com.fenvania.tunine.common.app.AppSettingItems;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivitySetupBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.app.AppCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.app.AppConfigVO;
import com.fenvania.tunine.datasource.service.app.AppService;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.login.LoginActivity;
import com.fenvania.tunine.platform.main.MainActivity;
import com.fenvania.tunine.platform.setting.GenericSettingActivity;
import com.qmuiteam.qmui.util.QMUIPackageHelper;

import retrofit2.Call;

public class SetupActivity extends BaseActivity {

    private ActivitySetupBinding binding;
    /**
     * The delayed fallback, the early run in success() and onDestroy all use this one instance,
     * because only the handler that posted the runnable can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    protected View init() {
        binding = ActivitySetupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Call<Result<AppConfigVO>> call = Retrofit2Builder.get(AppService.class)
                .getConfig();
        // Start time for the 3000 ms budget. For example, a response at +1200 ms runs the routing
        // at once, while one at +3500 ms only caches.
        long requestTime = System.currentTimeMillis();
        AppCache appCache = AppCache.build(MMKVCache.get());
        CurrentUserCache currentUserCache = new CurrentUserCache(MMKVCache.get());
        Runnable runnable = () -> {
            if (currentUserCache.isLogin()) {
                start(MainActivity.class);
            } else {
                start(LoginActivity.class);
            }
            try {
                // Reads the config through appCache rather than from the response, so a late or
                // failed request leaves the check with whatever the cache already holds. Any
                // missing piece throws and is swallowed below, which skips the check but not the
                // finish.
                AppConfigVO.App.AppVersion version = appCache.get().getApp().getVersion();
                String latest = version.getLatest();
                String lowest = version.getLowest();
                String currentVersion = QMUIPackageHelper.getAppVersion(getApplicationContext());
                if (App.compareVersion(currentVersion, latest)) {
                    AppCache.LastVersion lastVersion = appCache.getLastVersion();
                    if (lastVersion == null || App.compareVersion(lastVersion.getLastVersion(), latest)) {
                        // The latest version is recorded only when App.compareVersion(current,
                        // lowest) does not hold; otherwise the stored value is left as it was, so
                        // the same latest can open the settings screen again on a later launch.
                        if (!App.compareVersion(currentVersion, lowest)) {
                            appCache.setLastVersion(new AppCache.LastVersion(latest));
                        }
                        GenericSettingActivity.start(
                                AppSettingItems.applicationSettings(this)
                        );
                        this.finish();
                    }
                }
            } catch (Exception ignored) {
            }
            this.finish();
        };
        handler.postDelayed(runnable, 3000);
        call.enqueue(new TunineCallBack<Result<AppConfigVO>>() {
            @Override
            public void success(Result<AppConfigVO> result) {
                // A failed Result is shown to the user but still falls through to the early run
                // below.
                if (result.isSuccess()) {
                    appCache.save(result.getData());
                } else {
                    Toasts.info(result.getMessage());
                }
                long responseTime = System.currentTimeMillis();
                // A response after 3000 ms does nothing beyond caching, because the delayed
                // runnable has already navigated by then; nor does one after this screen is gone.
                if (responseTime - requestTime <= 3000 && !isFinishing() && !isDestroyed()) {
                    handler.removeCallbacks(runnable);
                    runnable.run();
                }
            }

            // A transport failure leaves the delayed runnable in place, so routing still happens
            // at 3000 ms.
            @Override
            public void fail(String message) {
                Toasts.info(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left with Back or re-created: this screen no longer routes on.
        handler.removeCallbacksAndMessages(null);
    }

}
