/*
 * Creates a new favorites collection, or edits or deletes an existing one, and picks the mode in
 * onCreate by whether FavoritesCache holds an edit cache entry. The screen is a list of
 * CreateSettingItem rows in CreateSettingAdapter. Row 0 holds the title and row 1 the description,
 * both typed into an InputDialog, followed by a save row and, in edit mode only, a delete row.
 * create() reads rows 0 and 1, rejects a blank title, and sends either a create or an update
 * request depending on favoritesVO. Finishing the screen clears the edit cache, so the next open
 * starts in create mode unless a caller fills the cache again.
 */
package com.fenvania.tunine.platform.favorites;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.setting.CreateSettingAdapter;
import com.fenvania.tunine.adapter.recycler.setting.CreateSettingItem;
import com.fenvania.tunine.common.dialog.InputDialog;
import com.fenvania.tunine.common.listview.DividerItemDecorations;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivityCreateFavoritesBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.favorites.FavoritesCache;
import com.fenvania.tunine.datasource.service.favorites.FavoritesDTO;
import com.fenvania.tunine.datasource.service.favorites.FavoritesService;
import com.fenvania.tunine.datasource.service.favorites.FavoritesVO;
import com.fenvania.tunine.platform.BaseActivity;

/**
 * 创建新的收藏夹
 * 或编辑已有收藏夹
 */
public class FavoritesCreateActivity extends BaseActivity {
    /**
     * Set in init(); onCreate reads it only after super.onCreate returns.
     */
    private ActivityCreateFavoritesBinding binding;
    private CreateSettingAdapter createSettingAdapter;
    /**
     * Null means create mode. Otherwise it is the collection being edited, read once from the edit
     * cache in onCreate, and its favoritesId is sent by both update and delete.
     */
    private FavoritesVO favoritesVO;


    @Override
    protected View init() {
        binding = ActivityCreateFavoritesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate finishes the screen, so isFinishing() is true in the
        // following onPause and onDestroy and the edit cache gets cleared.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the edit cache once the screen is finished, so a later open with no cached collection
     * starts in create mode. A screen re-created after rotation still reads it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FavoritesCache favoritesCache = new FavoritesCache(MMKVCache.get());
        if (isFinishing()) favoritesCache.saveEditCache(null);
    }

    /**
     * The cache is also cleared on the pause of a finishing screen, before the next screen resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        FavoritesCache favoritesCache = new FavoritesCache(MMKVCache.get());
        if (isFinishing()) favoritesCache.saveEditCache(null);
    }

    /**
     * Reads the title from row 0. It returns null while that row has no detail yet, for example
     * before the user has typed a title in create mode, and the text of the detail otherwise.
     */
    private String getFavoritesTitle() {
        CreateSettingItem item = createSettingAdapter.getItem(0);
        if (item == null) {
            return null;
        }
        CharSequence detail = item.getDetail();
        if (detail == null) {
            return null;
        }
        return detail.toString();
    }

    /**
     * Same as getFavoritesTitle but for row 1. A null description is not rejected and is passed
     * into the DTO unchanged.
     */
    private String getDetail() {
        CreateSettingItem item = createSettingAdapter.getItem(1);
        if (item == null) {
            return null;
        }
        CharSequence detail = item.getDetail();
        if (detail == null) {
            return null;
        }
        return detail.toString();
    }

    /**
     * Needs row 0 to exist already, so it may only run after the title row is added. It notifies
     * just position 0, so only that row is redrawn.
     */
    private void setFavoritesTitle(String title) {
        createSettingAdapter.getItem(0).setDetail(title);
        createSettingAdapter.notifyItemChanged(0);
    }

    /**
     * Needs row 1, the description row, to exist; only position 1 is redrawn.
     */
    private void setDetail(String detail) {
        createSettingAdapter.getItem(1).setDetail(detail);
        createSettingAdapter.notifyItemChanged(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(binding.favoritesCreateToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // 创建视图适配器
        createSettingAdapter = new CreateSettingAdapter();

        // The title row is added first so it lands at index 0, and the description row second at
        // index 1. The getters and setters above rely on this order, so inserting a row before
        // them would break both.
        CreateSettingItem titleItem = new CreateSettingItem();
        titleItem.setSegmentation("编辑");
        titleItem.setTitle("标题");
        titleItem.setLeftIcon(R.drawable.ic_title);
        titleItem.setClickListener(view -> {
            InputDialog inputDialog = new InputDialog(this);
            inputDialog.setTitle("编辑");
            inputDialog.setHint("输入标题");
            // Pre-fills the dialog with the current title, which is null until one is set, so
            // repeated edits start from the last value.
            inputDialog.setDefaultText(getFavoritesTitle());
            inputDialog.setListener((dialog, s) -> {
                setFavoritesTitle(s);
                dialog.dismiss();
            });
            inputDialog.show();
        });
        createSettingAdapter.add(titleItem);

        CreateSettingItem detailItem = new CreateSettingItem();
        detailItem.setTitle("描述");
        detailItem.setLeftIcon(R.drawable.ic_detail);
        detailItem.setClickListener(view -> {
            InputDialog inputDialog = new InputDialog(this);
            inputDialog.setTitle("编辑");
            inputDialog.setHint("输入描述");
            inputDialog.setDefaultText(getDetail());
            inputDialog.setListener((dialog, s) -> {
                setDetail(s);
                dialog.dismiss();
            });
            inputDialog.show();
        });
        createSettingAdapter.add(detailItem);


        // editCache等于null时，创建新的
        FavoritesCache favoritesCache = new FavoritesCache(MMKVCache.get());
        // Nothing else is used to choose the mode: a non-null cache entry means edit mode and null
        // means create mode.
        favoritesVO = favoritesCache.getEditCache();
        if (favoritesVO == null) {
            setTitle("创建收藏夹");
            CreateSettingItem saveItem = new CreateSettingItem();
            saveItem.setTitle("创建");
            saveItem.setSegmentation("创建收藏夹");
            saveItem.setLeftIcon(R.drawable.ic_save);
            saveItem.setBottomSegmentation("收藏夹可以收录所有图像,删除后不会影响原图片");
            // create() shows the wait dialog over the request; its success or failure callbacks
            // close or replace it.
            saveItem.setClickListener(view -> {
                FavoritesDTO favorites = new FavoritesDTO();
                // Each click builds a fresh DTO. create() decides between create and update from
                // favoritesVO, not from which row was clicked.
                create(favorites);
            });
            createSettingAdapter.add(saveItem);
        } else {
            // 存在缓存的值，编辑
            setTitle("修改收藏夹");
            CreateSettingItem saveItem = new CreateSettingItem();
            saveItem.setTitle("保存修改");
            saveItem.setDetail("");
            saveItem.setLeftIcon(R.drawable.ic_update);
            saveItem.setSegmentation("修改/删除");
            // Same handler as in create mode; since favoritesVO is non-null here, create() sends
            // an update.
            saveItem.setClickListener(view -> {
                FavoritesDTO favorites = new FavoritesDTO();
                create(favorites);
            });
            createSettingAdapter.add(saveItem);

            // 填充已有的标题和描述
            setFavoritesTitle(favoritesVO.getTitle());
            setDetail(favoritesVO.getDetail());

            CreateSettingItem deleteItem = new CreateSettingItem();
            deleteItem.setTitle("删除收藏夹");
            deleteItem.setDetail("不可恢复");
            deleteItem.setLeftIcon(R.drawable.ic_delete);
            deleteItem.setBottomSegmentation("请谨慎删除,删除后不可恢复");
            deleteItem.setClickListener(view -> {
                // Clicking the row only shows the warning; the delete request is sent only when
                // the PopTip's "删除" button is pressed.
                PopTip.show(R.drawable.ic_warn, "删除后不可恢复,是否继续删除").setTintIcon(false).setButton("删除")
                        .setButton((dialog, v) -> {
                            FavoritesService service = Retrofit2Builder.get(FavoritesService.class);
                            FavoritesDTO dto = new FavoritesDTO();
                            // Only the id is set on the DTO; title and detail are not sent for a
                            // delete.
                            dto.setFavoritesId(favoritesVO.getFavoritesId());
                            service.delete(dto).enqueue(new TunineCallBack<Result>() {
                                @Override
                                public void success(Result result) {
                                    // On success the screen finishes, which clears the edit cache.
                                    // If the server reports failure, its message is shown and the
                                    // screen stays open so the user can try again.
                                    if (result.isSuccess()) {
                                        finish();
                                    } else {
                                        Toasts.info(result.getMessage());
                                    }
                                }

                                @Override
                                public void fail(String message) {
                                    // A transport-level failure only shows the message and leaves
                                    // the screen as it is.
                                    Toasts.info(message);
                                }
                            });
                            return false;
                        });
            });
            createSettingAdapter.add(deleteItem);
            // 回调
            onUpdate(favoritesVO);
        }
        // The adapter is attached only after all rows are added, including the rows that exist
        // only in edit mode.
        binding.favoritesCreateList.addItemDecoration(new DividerItemDecorations());
        binding.favoritesCreateList.setLayoutManager(new LinearLayoutManager(this));
        binding.favoritesCreateList.setAdapter(createSettingAdapter);
    }

    /**
     * Empty hook that runs only in edit mode, at the end of row setup, with the cached collection.
     * It is public and non-final, so a subclass can react to the collection being loaded.
     */
    public void onUpdate(FavoritesVO favoritesVO) {

    }

    private void create(FavoritesDTO favoritesDTO) {
        // Title and description are read from the adapter rows at click time, so any edits made
        // through the dialogs are included.
        String title = getFavoritesTitle();
        String detail = getDetail();
        // Validation runs before the wait dialog is shown, so returning early here leaves no
        // dialog that needs closing.
        if (Strings.isBlank(title)) {
            Toasts.info("标题不能为空");
            return;
        }
        FavoritesService service = Retrofit2Builder.get(FavoritesService.class);
        favoritesDTO.setDetail(detail);
        favoritesDTO.setTitle(title);
        // Create and update share the same title and detail fields; only the update carries the
        // existing favoritesId.
        if (favoritesVO == null) {
            WaitDialog.show("正在创建");
            service.create(favoritesDTO).enqueue(new TunineCallBack<Result>() {
                @Override
                public void success(Result result) {
                    if (result.isSuccess()) {
                        // 创建成功显示
                        TipDialog.show("创建成功", WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                            @Override
                            public void onDismiss(WaitDialog dialog) {
                                super.onDismiss(dialog);
                                finish();
                            }
                        });
                    } else {
                        // A failed result closes the wait dialog itself and shows the server
                        // message, leaving the form filled in for a retry.
                        WaitDialog.dismiss();
                        Toasts.info(result.getMessage());
                    }
                }

                @Override
                public void fail(String message) {
                    // On a transport failure the wait dialog is also dismissed, so the screen is
                    // usable again.
                    Toasts.info(message);
                    WaitDialog.dismiss();
                }
            });
        } else {
            // 修改
            WaitDialog.show("正在修改");
            // Setting the id of the cached collection is what turns this DTO into an update of
            // that collection rather than a new one.
            favoritesDTO.setFavoritesId(favoritesVO.getFavoritesId());
            service.update(favoritesDTO).enqueue(new TunineCallBack<Result>() {
                @Override
                public void success(Result result) {
                    if (result.isSuccess()) {
                        // 修改成功显示
                        TipDialog.show("编辑成功", WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                            @Override
                            public void onDismiss(WaitDialog dialog) {
                                super.onDismiss(dialog);
                                finish();
                            }
                        });
                    } else {
                        // A rejected update keeps the screen open with the edited values still in
                        // rows 0 and 1.
                        WaitDialog.dismiss();
                        Toasts.info(result.getMessage());
                    }
                }

                @Override
                public void fail(String message) {
                    // A failed request dismisses the wait dialog after the toast, so the user can
                    // retry the save.
                    Toasts.info(message);
                    WaitDialog.dismiss();
                }
            });
        }
    }

}
