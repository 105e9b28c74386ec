/*
 * Lets the user pick up to nine local images, give them one shared title, detail, topic tags and
 * optional album, and publish them. Picked media go into selectedPhotos and become LocalPhotoInfo
 * rows in the grid adapter. Sending first fetches a storage token from AppService, then uploads
 * each file through the Qiniu UploadManager, and only after every upload succeeds posts the
 * collected metadata to PhotoService. The tags list and albumVO are shared state that the setting
 * rows fill in and sender() and startUpload() read; the tags list is kept in step with the chips
 * shown.
 */
package com.fenvania.tunine.platform.push;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.android.material.chip.Chip;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.localpush.LocalPhotoInfo;
import com.fenvania.tunine.adapter.recycler.localpush.PushPhotoAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.dialog.AlbumSelectDialog;
import com.fenvania.tunine.common.dialog.InputDialog;
import com.fenvania.tunine.common.image.ImageSelectUI;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.oss.OSS;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.safe.MessageDigests;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivityPushPhotoBinding;
import com.fenvania.tunine.databinding.ItemPushSettingBinding;
import com.fenvania.tunine.databinding.ViewLocalPushPhotoInputBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.datasource.service.app.AppConfigVO;
import com.fenvania.tunine.datasource.service.app.AppService;
import com.fenvania.tunine.datasource.service.photo.LocalPushPhotoDTO;
import com.fenvania.tunine.datasource.service.photo.PhotoService;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.platform.BaseActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;
import org.greenrobot.eventbus.EventBus;

public class PushLocalPhotoActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPushPhotoBinding binding;
    /**
     * Holds the picker's last result; it is handed back to the picker on each open and given to
     * the adapter as its removal callback.
     */
    private final ArrayList<LocalMedia> selectedPhotos = new ArrayList<>();
    /**
     * The adapter receives selectedPhotos' remove method as a callback, so it can change this list
     * as well as its own items.
     */
    private final PushPhotoAdapter pushPhotoAdapter = new PushPhotoAdapter(selectedPhotos::remove);
    /**
     * Each entry has exactly one chip in tagSetting.localPushPhotoChips; every add and close path
     * below changes both together.
     */
    private final List<String> tags = new ArrayList<>();
    private ItemPushSettingBinding tagSetting;
    private ItemPushSettingBinding albumSetting;
    private ViewLocalPushPhotoInputBinding inputBinding;
    // 切换专辑
    private AlbumVO albumVO;
    // 底部弹窗的点击监听
    private final LinkedHashMap<String, BaseQuickAdapter.OnItemClickListener<LocalPhotoInfo>> bottomSheetClickListener = new LinkedHashMap<>();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = this.getWindow().getDecorView();
        if (hasFocus) {
            // The light navigation bar flag is set again each time the window regains focus, not
            // only once.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // Chip标签的处理
    public void handleTag(String tag) {
        // Blank input and an exact repeat of a tag already held are both refused before any
        // splitting happens.
        if (Strings.isBlank(tag)) {
            Toasts.info("标签不能为空");
            return;
        }
        if (tags.contains(tag)) {
            Toasts.info("标签已存在");
            return;
        }
        if (tag.contains(" ")) {
            String[] split = tag.split(" ");
            ArrayList<String> tmp = new ArrayList<>();
            for (String s : split) {
                if (!Strings.isBlank(s)) {
                    tmp.add(s);
                }
            }
            // The five-tag limit counts every non-blank piece, including ones already held: with 3
            // tags held, input "a b c" gives 3 + 3 = 6 and is refused as a whole.
            if (tags.size() + tmp.size() <= 5) {
                for (String s : tmp) {
                    // Repeats inside one input are dropped here: "a a" passes the limit check as 2
                    // pieces but adds only one chip.
                    if (!tags.contains(s)) {
                        tags.add(s);
                        Chip c = new Chip(PushLocalPhotoActivity.this);
                        c.setText(s);
                        c.setCloseIconVisible(true);
                        c.setOnCloseIconClickListener(v -> {
                            tags.remove(s);
                            tagSetting.localPushPhotoChips.removeView(v);
                        });
                        tagSetting.localPushPhotoChips.addView(c);
                    }
                }
            } else {
                Toasts.info("最多只能选择5个话题");
            }
        } else {
            // A single tag is added with no count check of its own; the limit comes from the row's
            // click handler, which will not open the dialog once five chips exist.
            tags.add(tag);
            Chip c = new Chip(PushLocalPhotoActivity.this);
            c.setText(tag);
            c.setCloseIconVisible(true);
            c.setOnCloseIconClickListener(v -> {
                tags.remove(tag);
                tagSetting.localPushPhotoChips.removeView(v);
            });
            tagSetting.localPushPhotoChips.addView(c);
        }
    }

    private void initTagViews() {
        // Builds a chip for each tag already in the list, with the same close behaviour as
        // handleTag.
        if (Collections.isNotEmpty(tags)) {
            for (String tag : tags) {
                Chip chip = new Chip(PushLocalPhotoActivity.this);
                chip.setText(tag);
                chip.setCloseIconVisible(true);
                chip.setOnCloseIconClickListener(v -> {
                    tagSetting.localPushPhotoChips.removeView(v);
                    tags.remove(tag);
                });
                tagSetting.localPushPhotoChips.addView(chip);
            }
        }


        // 使用缓存的用户
        LoginUserVO loginUserVO = new CurrentUserCache(MMKVCache.get()).getCurrent();
        // Without a cached user neither row gets a click listener, so tags and album cannot be
        // set.
        if (loginUserVO != null) {
            albumSetting.itemLeftIcon.setImageResource(R.drawable.ic_album);
            albumSetting.itemName.setText("选择专辑");
            Long userId = loginUserVO.getUserId();
            tagSetting.itemLeftIcon.setImageResource(R.drawable.ic_tag);
            tagSetting.itemName.setText("选择话题");

            // 添加话题
            tagSetting.itemRoot.setOnClickListener(v -> {
                // 限制只能选择5个话题
                int count = tagSetting.localPushPhotoChips.getChildCount();
                // More than four chips means five are shown, the most allowed, so the input dialog
                // is not opened.
                if (count > 4) {
                    Toasts.info("最多只能选择5个话题");
                    return;
                }
                InputDialog dialog = new InputDialog(this);
                dialog.setTitle("添加话题");
                dialog.setHint("输入话题 多个可使用空格分开");
                dialog.setListener((dialog1, label) -> {
                    dialog1.dismiss();
                    handleTag(label);
                });
                dialog.show();
            });

            // 本次发表的所有图片都会选择同一个专辑
            albumSetting.itemRoot.setOnClickListener(v -> {
                AlbumSelectDialog dialog = new AlbumSelectDialog(this, userId);
                dialog.setSelectListener((dialog1, albumVO) -> {
                    // The chosen album is kept in a field and read later by startUpload; an album
                    // chosen again replaces the earlier one.
                    this.albumVO = albumVO;
                    Images.load(this, albumVO.getCover(), albumSetting.itemIcon);
                    albumSetting.itemValue.setVisibility(View.VISIBLE);
                    albumSetting.itemValue.setText(albumVO.getAlbumName());
                    dialog1.dismiss();
                });
                dialog.show();
            });
        } else {
            Toasts.info(getString(R.string.user_data_empty));
        }
    }

    @Override
    protected View init() {
        binding = ActivityPushPhotoBinding.inflate(this.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this, Color.WHITE);
        setSupportActionBar(binding.pushPhotoToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        }
        this.setTitle("发表图片");

        // Shows the picked images in a three-column grid.
        binding.pushPhotoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.pushPhotoRecyclerView.setAdapter(pushPhotoAdapter);

        // android 11 以下不需要特殊处理
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    startSelectPicture();
                } else {
                    PopTip.show("授权失败").showLong();
                }
            } else {
                startSelectPicture();
            }
        });

        tagSetting = binding.pushTagSet;
        albumSetting = binding.pushAlbumSet;
        inputBinding = binding.pushInputSet;

        this.binding.pushPhotoSelect.setOnClickListener(this);
        this.binding.pushPhotoSender.setOnClickListener(v -> this.sender());
        this.initTagViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Allows at most nine images and passes the current selection, so earlier picks arrive already
     * selected.
     */
    private void startSelectPicture() {
        ImageSelectUI.startSelectUI(PushLocalPhotoActivity.this, 9, selectedPhotos, ImageSelectUI.nomalOptions()
                , new PushSelectCallBack());
    }

    private void sender() {
        // 获取图片信息
        List<LocalPhotoInfo> pushPhotoList = this.pushPhotoAdapter.getItems();
        // The adapter's items, not selectedPhotos, are what gets uploaded.
        if (Collections.isEmpty(pushPhotoList)) {
            Toasts.info("请选择图片");
            return;
        }
        // 获取标题和详情信息
        String title = this.inputBinding.localPushPhotoInput.getText().toString();
        String detail = this.inputBinding.localPushPhotoDetailInput.getText().toString();
        // The title is required but the detail may be empty.
        if (Strings.isBlank(title)) {
            Toasts.info("图片标题不能为空");
            return;
        }
        // 所有图片信息都使用同一个标题和详情
        for (LocalPhotoInfo photoInfo : pushPhotoList) {
            photoInfo.setTitle(title);
            photoInfo.setDetail(detail);
            // Every photo gets the same tags list object.
            photoInfo.setTags(tags);
        }

        // Each step is a third of one photo's share: with 2 photos it is 1/6. The dialog opens at
        // one step and each finished upload adds one, so 2 photos end at 1/6 + 2/6 = 0.5.
        float singleProgress = 1f / (pushPhotoList.size() * 3f);

        WaitDialog.show("正在准备上传");
        Retrofit2Builder.get(AppService.class)
                .getOSS().enqueue(new TunineCallBack<Result<AppConfigVO.OSS>>() {
                    @Override
                    public void success(Result<AppConfigVO.OSS> result) {
                        WaitDialog.dismiss();
                        if (result.isSuccess()) {
                            AppConfigVO.OSS oss = result.getData();
                            // A missing config or blank token stops the send before any file is
                            // read.
                            if (Objects.isNull(oss) || Strings.isBlank(oss.getAuthToken())) {
                                Toasts.info("系统配置异常");
                                return;
                            }

                            WaitDialog waitDialog = WaitDialog.build();
                            waitDialog.setCancelable(false);
                            waitDialog.setBkgInterceptTouch(true);
                            waitDialog.setMessageContent("正在上传");
                            waitDialog.setProgress(singleProgress);
                            waitDialog = waitDialog.show();

                            startUpload(waitDialog, oss.getAuthToken(), pushPhotoList, singleProgress);
                        } else {
                            Toasts.info(result.getMessage());
                        }
                    }

                    @Override
                    public void fail(String message) {
                        WaitDialog.dismiss();
                        Toasts.info(message);
                    }
                });
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions thrown here leave the method without being
     * declared.
     */
    @SneakyThrows
    private void startUpload(final WaitDialog waitDialog, final String authToken, final List<LocalPhotoInfo> pushPhotoList, final float singleProgress) {
        waitDialog.setMessageContent("正在上传");
        UploadManager uploadManager = OSS.uploadManager();
        List<LocalPushPhotoDTO.PhotoInfo> photoInfos = new ArrayList<>();
        final LocalPushPhotoDTO localPushPhotoDTO = new LocalPushPhotoDTO();
        localPushPhotoDTO.setPhotoInfos(photoInfos);
        // The album id stays unset when no album was picked.
        if (albumVO != null) {
            localPushPhotoDTO.setAlbumId(albumVO.getAlbumId());
        }

        // Counts finished uploads across the asynchronous callbacks; the last one to finish
        // triggers the post.
        AtomicInteger count = new AtomicInteger();
        for (final LocalPhotoInfo p : pushPhotoList) {
            String path = p.getPath();
            try (FileInputStream fi = new FileInputStream(path)) {
                // The MD5 of the file's contents becomes its object name, so the stream is read to
                // its end before the upload begins.
                String photoId = MessageDigests.toMd5(fi);
                // The object key is the file's MD5 plus the MIME subtype as its extension (image/jpeg
                // gives .jpeg), so picking the same file twice gives both uploads the same key.
                uploadManager.put(path, Strings.getFilepath() + "/" + photoId + "." + p.getMimeType().substring(p.getMimeType().indexOf('/') + 1), authToken, (key, info, response) -> {
                    // 上传成功
                    if (info.isOK()) {
                        // The count grows only on success, so one failed upload keeps it below the
                        // list size and the post is never sent.
                        count.getAndIncrement();
                        waitDialog.setProgress(waitDialog.getProgress() + singleProgress);
                        // 本地上传的信息
                        LocalPushPhotoDTO.PhotoInfo photoInfo = new LocalPushPhotoDTO.PhotoInfo();
                        photoInfo.setTitle(p.getTitle());
                        photoInfo.setTags(p.getTags());
                        photoInfo.setDetail(p.getDetail());
                        photoInfo.setFilepath(key);
                        // Entries go into photoInfos in the order uploads finish, not the order the
                        // photos were picked.
                        photoInfos.add(photoInfo);
                        // Equality with the list size means every file has uploaded, so the dialog
                        // closes and the collected metadata is posted once.
                        if (count.get() >= pushPhotoList.size()) {
                            // Closing the dialog on the first failure does not stop uploads
                            // already started.
                            waitDialog.doDismiss();
                            doSenderPhotoStatuses(localPushPhotoDTO);
                        }
                    } else {
                        // 关闭等待条并且提示上传失败
                        waitDialog.doDismiss();
                        Toasts.info(info.error);
                    }
                }, null); // null: the SDK uses its default options
            } catch (IOException e) {
                // A file that cannot be opened or read closes the dialog; the loop still goes on
                // to the remaining files, but that file is never counted, so the post is never
                // sent.
                waitDialog.doDismiss();
                Toasts.info(e.getMessage());
            }
        }
    }

    private void doSenderPhotoStatuses(LocalPushPhotoDTO localPushPhotoDTO) {
        WaitDialog.show("正在发表");
        Retrofit2Builder.get(PhotoService.class).pushPhoto(localPushPhotoDTO)
                .enqueue(new TunineCallBack<Result>() {
                    @Override
                    public void success(Result result) {
                        if (result.isSuccess()) {
                            // The send button is disabled as soon as the server accepts the post,
                            // so it cannot be posted again before the activity closes.
                            binding.pushPhotoSender.setEnabled(false);
                            WaitDialog.dismiss();
                            TipDialog.show("发表成功!", WaitDialog.TYPE.SUCCESS)
                                    .setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                                        @Override
                                        public void onDismiss(WaitDialog dialog) {
                                            super.onDismiss(dialog);
                                            // The activity closes only after the success tip is
                                            // dismissed.
                                            PushLocalPhotoActivity.this.finish();
                                        }
                                    });
                        } else {
                            Toasts.info(R.drawable.ic_warn, result.getMessage());
                            WaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void fail(String message) {
                        WaitDialog.dismiss();
                        Toasts.info(R.drawable.ic_error, message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both branches open the picker; the SDK version does not change what happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startSelectPicture();
            return;
        }
        startSelectPicture();
    }

    class PushSelectCallBack implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // The picker's result replaces the earlier selection rather than adding to it.
            selectedPhotos.clear();
            selectedPhotos.addAll(result);
            List<LocalPhotoInfo> photoList = new ArrayList<>();
            for (LocalMedia localMedia : result) {
                LocalPhotoInfo lpi = new LocalPhotoInfo();
                photoList.add(lpi);
                // Title and detail start empty; sender() overwrites them with the shared values
                // before upload.
                lpi.setDetail("");
                lpi.setTitle("");
                // From Android 10 the real file path is used, because startUpload opens this path
                // with FileInputStream and hashes the file.
                lpi.setPath(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        ? localMedia.getPath() : localMedia.getRealPath());
                lpi.setWidth(localMedia.getWidth());
                lpi.setHeight(localMedia.getHeight());
                // The MIME type supplies the object name's extension, taken from the text after
                // '/'.
                lpi.setMimeType(localMedia.getMimeType());
                lpi.setSize(localMedia.getSize());
            }
            int count = pushPhotoAdapter.getItems().size();
            // The old rows are reported removed and the new list reported inserted, so the grid
            // redraws everything after a new pick.
            pushPhotoAdapter.notifyItemRangeRemoved(0, count);
            pushPhotoAdapter.setItems(photoList);
            pushPhotoAdapter.notifyItemRangeInserted(0, photoList.size());
        }

        @Override
        public void onCancel() {

        }
    }
}
