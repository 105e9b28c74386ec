/*
 * Shows one list of setting items, chosen by a category key, under a toolbar with an up button.
 * start stores the caller's item list in a static map under that key and launches the activity
 * with the key and the title as extras. onCreate looks the list up by key, builds it again through
 * AppSettingItems when the map has nothing for it, and hands it to the adapter. The activity
 * registers on the default EventBus in onCreate, unregisters in onDestroy, and finishes when a
 * logout event arrives.
 */
package com.fenvania.tunine.platform.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvania.tunine.adapter.recycler.setting.SettingAdapter;
import com.fenvania.tunine.adapter.recycler.setting.SettingItem;
import com.fenvania.tunine.common.app.AppSettingItems;
import com.fenvania.tunine.common.listview.DividerItemDecorations;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivitySettingBinding;
import com.fenvania.tunine.datasource.event.user.UserLogoutEvent;
import com.fenvania.tunine.platform.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用设置界面
 */
public class GenericSettingActivity extends BaseActivity {

    /**
     * key: 类别
     * value: 设置项
     */
    private final static HashMap<String, ArrayList<SettingItem>> SETTING_ITEMS = new HashMap<>();

    /**
     * These are intent extra keys: KEY_CLAS carries the category key that indexes SETTING_ITEMS,
     * and KEY_TITLE carries the toolbar title.
     */
    private static final String KEY_CLAS = "KEY_CLAS";
    private static final String KEY_TITLE = "KEY_TITLE";

    /**
     * Does nothing when the setting's activity is null, destroyed or finishing, so no screen is
     * launched from a dead context. The item list travels through the static map, not the intent,
     * so only the key goes into the extras.
     */
    public static void start(AppSettingItems.Setting setting) {
        BaseActivity activity = setting.getActivity();
        if (activity == null || activity.isDestroyed()) return;
        if (activity.isFinishing()) return;
        Intent intent = new Intent(activity, GenericSettingActivity.class);
        // No code in this class removes entries; a later start with the same key replaces the
        // earlier list.
        SETTING_ITEMS.put(setting.getPrimaryKey(), setting.getSettingItemList());
        intent.putExtra(KEY_CLAS, setting.getPrimaryKey());
        intent.putExtra(KEY_TITLE, setting.getTitle());
        activity.startActivity(intent);
    }

    private ActivitySettingBinding binding;
    private final SettingAdapter settingAdapter = new SettingAdapter();

    @Override
    protected View init() {
        // onCreate uses binding right after super.onCreate, so the base class must call init
        // during its own onCreate.
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and only finishes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(UserLogoutEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, where finish is meant to be
        // called.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate; without it the default bus would keep holding
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the early return on a blank key, so the unregister in
        // onDestroy always has a matching register.
        EventBus.getDefault().register(this);
        setSupportActionBar(binding.settingToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        String title = getIntentString(KEY_TITLE); // 标题
        // A blank or missing title falls back to the default text.
        setTitle(Strings.isBlank(title) ? "设置" : title);

        String primaryKey = getIntentString(KEY_CLAS); // 类别
        // A blank key leaves the list empty after the toast, and the refresh setup at the end is
        // skipped as well.
        if (Strings.isBlank(primaryKey)) {
            Toasts.info("参数错误");
            return;
        }
        ArrayList<SettingItem> items = SETTING_ITEMS.get(primaryKey);
        // A screen restored after its process was killed finds the static map empty: the items are
        // built again for this screen from their key.
        if (items == null) {
            // Only the key "application" is rebuilt with applicationSettings; any other key is
            // rebuilt from defaultSettings.
            items = ("application".equals(primaryKey) ? AppSettingItems.applicationSettings(this)
                    : AppSettingItems.defaultSettings(this)).getSettingItemList();
        }

        binding.settingList.setLayoutManager(new LinearLayoutManager(this));
        binding.settingList.addItemDecoration(new DividerItemDecorations());
        binding.settingList.setAdapter(settingAdapter);
        // Items come from the static map, or are built again as above.
        settingAdapter.setItems(items);

        // Pull-to-refresh is off and the layout is marked as having no more data, so the list
        // stays static with neither refresh nor load-more.
        binding.settingRefresh.setEnableRefresh(false);
        binding.settingRefresh.finishRefreshWithNoMoreData();
    }

}
