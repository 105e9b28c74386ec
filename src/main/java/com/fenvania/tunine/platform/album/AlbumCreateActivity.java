/*
 * Screen with a two-row form for name and description, followed by action rows. It is used both to
 * create an album and to edit or delete one. onCreate builds the rows in a fixed order, reads the
 * album to edit from AlbumCache, and fills in the form in edit mode. Each input row opens an
 * InputDialog that writes its text back into the adapter item. save() and the delete row both go
 * through send(), which shows a wait dialog, enqueues the call, and finishes the screen once the
 * success tip is dismissed. The typed text lives only in the adapter items, so rows 0 and 1 must
 * stay the name and description rows.
 */
package com.fenvania.tunine.platform.album;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.setting.CreateSettingAdapter;
import com.fenvania.tunine.adapter.recycler.setting.CreateSettingItem;
import com.fenvania.tunine.common.dialog.InputDialog;
import com.fenvania.tunine.common.listview.DividerItemDecorations;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivityCreateAlbumBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.album.AlbumCache;
import com.fenvania.tunine.datasource.service.album.AlbumCreateDTO;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.platform.BaseActivity;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

/**
 * 创建新的专辑
 * 或编辑已有专辑(AlbumCache 中有待编辑的专辑时)
 */
public class AlbumCreateActivity extends BaseActivity {
    private ActivityCreateAlbumBinding binding;
    /**
     * Holds the row items; rows 0 and 1 are the only place the entered name and description are
     * kept.
     */
    private CreateSettingAdapter createSettingAdapter;
    /**
     * null 为创建, 否则为正在编辑的专辑
     */
    private AlbumVO albumVO;

    @Override
    protected View init() {
        // onCreate uses binding right after super.onCreate, so this inflation must already have
        // run inside the base class's onCreate.
        binding = ActivityCreateAlbumBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen the same way
        // back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the edit cache once the screen is finished; a screen re-created after rotation still
     * reads it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate picks its mode from getUpdateInfo(), so after this clear, a later launch opens
        // in create mode unless a new album has been cached.
        if (isFinishing()) new AlbumCache().saveUpdateInfo(null);
    }

    /**
     * 第0行为名称, 第1行为描述
     */
    private String getRowText(int row) {
        CreateSettingItem item = createSettingAdapter.getItem(row);
        // Gives null when no item exists at that row or the row has no detail yet, e.g. before any
        // name has been typed. toString() turns the CharSequence detail into plain text.
        return item == null || item.getDetail() == null ? null : item.getDetail().toString();
    }

    private void setRowText(int row, String text) {
        // There is no null check, unlike getRowText: the row must already exist. onCreate makes
        // sure of this by adding rows 0 and 1 before it calls this.
        createSettingAdapter.getItem(row).setDetail(text);
        // Refreshes only this row so the list shows the new text.
        createSettingAdapter.notifyItemChanged(row);
    }

    private CreateSettingItem inputRow(int row, String title, int icon, String hint) {
        // The dialog reads from and writes to the same adapter position, so the row passed in must
        // match where the item is added.
        CreateSettingItem item = new CreateSettingItem();
        item.setTitle(title);
        item.setLeftIcon(icon);
        // The current text is read at click time, so the dialog opens with the latest value,
        // including text filled in for edit mode.
        item.setClickListener(view -> {
            InputDialog inputDialog = new InputDialog(this);
            inputDialog.setTitle("编辑");
            inputDialog.setHint(hint);
            inputDialog.setDefaultText(getRowText(row));
            // The entered text goes straight into the adapter item with no checks here; the
            // blank-name check happens in save().
            inputDialog.setListener((dialog, s) -> {
                setRowText(row, s);
                dialog.dismiss();
            });
            inputDialog.show();
        });
        return item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() returns the toolbar only after it has been set as the action bar;
        // the null check covers the case where there is none.
        setSupportActionBar(binding.albumCreateToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        createSettingAdapter = new CreateSettingAdapter();
        // The rows are added at indices 0 and 1, matching the numbers passed to inputRow. Adding
        // them in another order would make each dialog edit the wrong row.
        CreateSettingItem nameItem = inputRow(0, "名称", R.drawable.ic_title, "输入专辑名称");
        nameItem.setSegmentation("编辑");
        createSettingAdapter.add(nameItem);
        createSettingAdapter.add(inputRow(1, "描述", R.drawable.ic_detail, "输入专辑描述"));

        // The mode switch: a cached album means edit and null means create. It is read once here,
        // so later cache changes do not affect this screen.
        albumVO = new AlbumCache().getUpdateInfo();
        CreateSettingItem saveItem = new CreateSettingItem();
        saveItem.setClickListener(view -> save());
        if (albumVO == null) {
            setTitle("创建专辑");
            saveItem.setTitle("创建");
            saveItem.setSegmentation("创建专辑");
            saveItem.setLeftIcon(R.drawable.ic_save);
            saveItem.setBottomSegmentation("专辑用来归类自己发表的图像");
            createSettingAdapter.add(saveItem);
        } else {
            setTitle("编辑专辑");
            saveItem.setTitle("保存修改");
            saveItem.setDetail("");
            saveItem.setLeftIcon(R.drawable.ic_update);
            saveItem.setSegmentation("修改/删除");
            createSettingAdapter.add(saveItem);
            // Filled in only after rows 0 and 1 exist, so setRowText can update them.
            setRowText(0, albumVO.getAlbumName());
            setRowText(1, albumVO.getAlbumDetail());

            CreateSettingItem deleteItem = new CreateSettingItem();
            deleteItem.setTitle("删除专辑");
            deleteItem.setDetail("不可恢复");
            deleteItem.setLeftIcon(R.drawable.ic_delete);
            deleteItem.setBottomSegmentation("请谨慎删除,删除后不可恢复");
            // Delete first asks for confirmation in a PopTip. Only its button sends the request,
            // and the DTO carries only the album id.
            deleteItem.setClickListener(view -> PopTip.show(R.drawable.ic_warn, "删除后不可恢复,是否继续删除").setTintIcon(false)
                    .setButton("删除").setButton((dialog, v) -> {
                        AlbumCreateDTO dto = new AlbumCreateDTO();
                        dto.setAlbumId(albumVO.getAlbumId());
                        send(Retrofit2Builder.get(AlbumService.class).delete(dto), "正在删除", "删除成功");
                        return false;
                    }));
            createSettingAdapter.add(deleteItem);
        }
        binding.albumCreateList.addItemDecoration(new DividerItemDecorations());
        binding.albumCreateList.setLayoutManager(new LinearLayoutManager(this));
        binding.albumCreateList.setAdapter(createSettingAdapter);
    }

    /**
     * 名称不能为空; 有待编辑的专辑时更新, 否则创建
     */
    private void save() {
        // The name comes from row 0. A blank name, or one never entered, stops here with a toast
        // and sends no request.
        String name = getRowText(0);
        if (Strings.isBlank(name)) {
            Toasts.info("专辑名称不能为空");
            return;
        }
        AlbumCreateDTO dto = new AlbumCreateDTO();
        dto.setAlbumName(name);
        // The description may be null if it was never entered; it is sent as it is.
        dto.setAlbumDetail(getRowText(1));
        AlbumService service = Retrofit2Builder.get(AlbumService.class);
        // albumVO chooses between create and update, the same test onCreate used to choose the row
        // layout.
        if (albumVO == null) {
            send(service.create(dto), "正在创建", "创建成功");
        } else {
            // An update needs the album id as well as the edited fields; a create sends none.
            dto.setAlbumId(albumVO.getAlbumId());
            send(service.update(dto), "正在修改", "编辑成功");
        }
    }

    /**
     * Shared by create, update and delete. The screen is finished only after a successful result,
     * and only once its tip dialog is dismissed. A rejected result or a failed call closes the
     * wait dialog and shows the message, leaving the form open for another try.
     */
    private void send(retrofit2.Call<Result> call, String waiting, String done) {
        WaitDialog.show(waiting);
        call.enqueue(new TunineCallBack<Result>() {
            @Override
            public void success(Result result) {
                if (result.isSuccess()) {
                    // The TipDialog takes over from the wait dialog. finish() waits for it to be
                    // dismissed, so the success tip is seen before the screen closes.
                    TipDialog.show(done, WaitDialog.TYPE.SUCCESS).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                        @Override
                        public void onDismiss(WaitDialog dialog) {
                            super.onDismiss(dialog);
                            finish();
                        }
                    });
                } else {
                    // The server rejected the request: close the wait dialog and show its message;
                    // the screen stays open.
                    WaitDialog.dismiss();
                    Toasts.info(result.getMessage());
                }
            }

            @Override
            public void fail(String message) {
                // The call itself failed; handled the same way as a rejected result.
                WaitDialog.dismiss();
                Toasts.info(message);
            }
        });
    }
}
