/*
 * Full-screen image viewer made of a ViewPager2 of pictures and a bottom list built by chaining
 * four adapters: header, user info, details and share menu. The data arrives once as a sticky
 * NewDataPostEvent, which onNewData takes to build the pager and jump to the chosen item. Each
 * page change goes through showItem, which refreshes the bottom list, title, dots and counter,
 * posts a GalleryChangeEvent, calls the event's listener, and sends a view-count increment for
 * in-app photos. The header's callbacks drive downloading and the share menu. The EventBus
 * registration lasts from initView to onDestroy.
 */
package com.fenvania.tunine.platform.gallery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.gallery.GalleryDetailAdapter;
import com.fenvania.tunine.adapter.recycler.gallery.GalleryItemHeaderAdapter;
import com.fenvania.tunine.adapter.recycler.gallery.GalleryShareAdapter;
import com.fenvania.tunine.adapter.recycler.gallery.GalleryTopUserInfoAdapter;
import com.fenvania.tunine.adapter.recycler.setting.SettingItem;
import com.fenvania.tunine.adapter.viewpager.GalleryPictureAdapter;
import com.fenvania.tunine.common.app.App;
import com.fenvania.tunine.common.enums.file.DownloadType;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.io.IOUtils;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.common.view.DotView;
import com.fenvania.tunine.common.view.flowLayout.MainFlowLayoutAdapter;
import com.fenvania.tunine.databinding.ActivityGalleryBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.event.gallery.GalleryChangeEvent;
import com.fenvania.tunine.datasource.event.gallery.NewDataPostEvent;
import com.fenvania.tunine.datasource.service.photo.PhotoExpandVO;
import com.fenvania.tunine.datasource.service.photo.PhotoIncrDTO;
import com.fenvania.tunine.datasource.service.photo.PhotoService;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全屏查看图像: 列表页先发送粘性的 NewDataPostEvent, 再打开本页面
 */
public class GalleryActivity extends BaseActivity implements GalleryItemHeaderAdapter.OnGalleryListener {
    private ActivityGalleryBinding binding;
    private GalleryPictureAdapter pictureAdapter;
    /**
     * The four bottom adapters are created with the activity and reused for every page; showItem
     * only swaps their contents.
     */
    private final GalleryItemHeaderAdapter headerAdapter = new GalleryItemHeaderAdapter();
    private final GalleryTopUserInfoAdapter topUserInfoAdapter = new GalleryTopUserInfoAdapter();
    private final GalleryDetailAdapter detailAdapter = new GalleryDetailAdapter();
    private final GalleryShareAdapter shareAdapter = new GalleryShareAdapter();
    /**
     * The sticky event once taken. Non-null means data is loaded, and its listener is called on
     * each page change.
     */
    private NewDataPostEvent event;
    /**
     * Index of the page now shown; -1 means none yet, so the first showItem always gets past the
     * guard.
     */
    private int current = -1;

    @Override
    protected View init() {
        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // This activity handles the header's download and more actions.
        headerAdapter.setOnGalleryListener(this);
        // The adapters after the header are joined in order, so the share menu is always last.
        // onMore relies on this when it scrolls to the end.
        QuickAdapterHelper helper = new QuickAdapterHelper.Builder(headerAdapter).build();
        helper.addAfterAdapter(topUserInfoAdapter);
        helper.addAfterAdapter(detailAdapter);
        helper.addAfterAdapter(shareAdapter);
        binding.bottomMenuList.setLayoutManager(new LinearLayoutManager(this));
        binding.bottomMenuList.setAdapter(helper.getAdapter());
        // 顶部一排小圆点指示当前页
        binding.galleryDotview.setOrientation(DotView.orientation_horizontal);
        binding.galleryDotview.setRadius(QMUIDisplayHelper.dp2px(this, 4));
        binding.galleryDotview.setSpacing(QMUIDisplayHelper.dp2px(this, 6));
        // Both swipes and setCurrentItem lead here; repeated calls for the same page are filtered
        // out in showItem.
        binding.galleryViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showItem(position);
            }
        });
        // Registered last. For a sticky event on the main thread, EventBus may call onNewData
        // during this call, so the views above must already be set up.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewData(NewDataPostEvent event) {
        // 粘性事件只取一次; 已有数据的页面(如返回栈里的)不取新页面的数据
        if (this.event != null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
        this.event = event;
        pictureAdapter = new GalleryPictureAdapter(getSupportFragmentManager(), getLifecycle());
        // The list is copied, so later changes to the event's list do not affect the pager.
        pictureAdapter.setGalleryItemList(new ArrayList<>(event.getDataList()));
        binding.galleryViewpager.setAdapter(pictureAdapter);
        // The dot count must match the page count before showItem calls setSelect.
        binding.galleryDotview.setItemCount(pictureAdapter.getItemCount());
        // Jumps without animation. The explicit showItem below makes sure the first item is shown
        // even if no selection callback fires; if one did fire, the repeated position returns
        // early.
        binding.galleryViewpager.setCurrentItem(event.getSelect(), false);
        showItem(binding.galleryViewpager.getCurrentItem());
    }

    /**
     * 切换到第 position 张: 底部信息、标题和指示点跟随, 并通知列表页
     */
    private void showItem(int position) {
        // Skips when there is no data yet, when the page is already shown, or when the position is
        // out of range, e.g. with 5 items, position 5 is ignored.
        if (pictureAdapter == null || position == current || position >= pictureAdapter.getItemCount()) {
            return;
        }
        current = position;
        GalleryItem item = pictureAdapter.get(position);
        headerAdapter.setItem(item);
        topUserInfoAdapter.setItem(item);
        // Clears any share menu opened for the previous page; onMore fills it again on request.
        shareAdapter.submitList(null);
        List<Pair<String, CharSequence>> details = new ArrayList<>();
        // The size comes from the item; a search result with no size shows "300 x 300".
        details.add(new Pair<>("尺寸", item.width() + " x " + item.height()));
        details.add(new Pair<>("格式", Strings.convertIfNull(item.mimeType(), "--")));
        // The title and detail are rendered as HTML, and null becomes empty text so fromHtml
        // always gets a string.
        binding.galleryTitle.setText(Html.fromHtml(Strings.convertIfNull(item.title(), "")));
        binding.galleryDetail.setText(Html.fromHtml(Strings.convertIfNull(item.detail(), "")));
        // Hidden by default and shown again only for a photo with a link, so a link from the
        // previous page never stays on screen.
        binding.galleryLink.setVisibility(View.GONE);
        if (item instanceof PhotoStatusesVO) {
            PhotoStatusesVO photo = (PhotoStatusesVO) item;
            // In-app photos add the view count, the publish time when known, and an optional link
            // row.
            details.add(new Pair<>("浏览", Strings.convertIfNull(photo.getViewNum(), "0")));
            if (photo.getCreatedTime() != null) {
                details.add(new Pair<>("发布时间", Times.dateToStr(photo.getCreatedTime())));
            }
            if (Strings.isNotBlank(photo.getLink())) {
                binding.galleryLink.setVisibility(View.VISIBLE);
                // The link label falls back to the default text when the photo gives none.
                binding.galleryLink.setAdapter(new MainFlowLayoutAdapter(Collections.singletonList(Strings.isBlank(photo.getLinkStr()) ? "查看" : photo.getLinkStr())));
                binding.galleryLink.setOnItemClickListener((parent, adapter, view, i) -> WebViewActivity.start(this, photo.getLink()));
            }
            // Sent each time an in-app photo's page is newly shown; going to another page and
            // coming back counts it again, because current has changed.
            incr(photo.getPhotoStatusesId());
        } else if (item instanceof PhotoExpandVO.ExpandInfoVO) {
            // Search results show their source, also rendered as HTML.
            details.add(new Pair<>("来源", Html.fromHtml(Strings.convertIfNull(((PhotoExpandVO.ExpandInfoVO) item).getFrom(), "--"))));
        }
        detailAdapter.submitList(details);
        binding.galleryInfo.setText((position + 1) + "/" + pictureAdapter.getItemCount());
        binding.galleryDotview.setSelect(position);
        // Posted to every GalleryChangeEvent subscriber; the event's own listener, if set, also
        // receives the item.
        EventBus.getDefault().post(new GalleryChangeEvent(position));
        // event cannot be null here: pictureAdapter, checked at the top, is created only after
        // event is assigned.
        if (event.getListener() != null) {
            event.getListener().onChange(position, item);
        }
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the outcome never changes anything on screen.
     */
    private void incr(Long photoStatusesId) {
        PhotoIncrDTO dto = new PhotoIncrDTO();
        dto.setPhotoStatusesId(photoStatusesId);
        Retrofit2Builder.get(PhotoService.class).incr(dto).enqueue(new TunineCallBack<Result>() {
            @Override
            public void success(Result result) {
            }

            @Override
            public void fail(String message) {
            }
        });
    }

    /**
     * Required by the header listener interface; this callback does nothing here.
     */
    @Override
    public void onChange(Long photoStatusesId, PhotoStatusesVO photoStatusesVO) {
    }

    /**
     * 本站图像先取下载地址, 外部搜索结果直接下载自身的地址
     */
    @Override
    public void onDownload(int position, GalleryItem item) {
        // Items that are not in-app photos, such as search results, download their own url()
        // directly with their own MIME type.
        if (!(item instanceof PhotoStatusesVO)) {
            download(item.url(), item.mimeType());
            return;
        }
        // In-app photos first ask the service for a download address, then download the returned
        // item's url() with its mimeType().
        Retrofit2Builder.get(PhotoService.class).getDownloadURL(((PhotoStatusesVO) item).getPhotoStatusesId())
                .enqueue(new TunineCallBack<Result<PhotoStatusesVO>>() {
                    @Override
                    public void success(Result<PhotoStatusesVO> result) {
                        // A missing data object counts as a failure and shows the server message.
                        if (result.isSuccess() && result.getData() != null) {
                            download(result.getData().url(), result.getData().mimeType());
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

    private void download(String url, String mimeType) {
        Toasts.info("开始下载");
        // Glide fetches the image as a file, and the copy below writes it into the app's photo
        // save folder.
        Glide.with(this).asFile().load(Images.glideUrl(url)).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                try {
                    // The extension comes from the MIME subtype, e.g. "image/png" gives ".png". A
                    // blank type, or one with no slash, gives no extension.
                    String ext = Strings.isNotBlank(mimeType) && mimeType.contains("/") ? "." + mimeType.substring(mimeType.indexOf('/') + 1) : "";
                    // The file name is the current time in milliseconds followed by the extension.
                    File file = new File(App.getAppSavePath(GalleryActivity.this, DownloadType.PHOTO), System.currentTimeMillis() + ext);
                    // Both streams close even if copying throws; any exception is caught below and
                    // reported as a save failure.
                    try (FileInputStream in = new FileInputStream(resource); FileOutputStream out = new FileOutputStream(file)) {
                        IOUtils.copyInputStream(in, out);
                    }
                    Images.insertMediaPic(GalleryActivity.this, file.getAbsolutePath(), true);
                    Toasts.info(R.drawable.ic_success, "已保存到相册");
                } catch (Exception e) {
                    Toasts.info(R.drawable.ic_error, "保存失败");
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The image could not be fetched; this is separate from the save failure reported
                // above.
                Toasts.info(R.drawable.ic_error, "下载失败");
            }

            // Nothing from the loaded file is held after onResourceReady, so there is nothing to
            // release.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 更多: 在底部列表显示分享菜单
     */
    @Override
    public void onMore(int position, GalleryItem item) {
        // One address, worked out up front, is shared by the copy action and both share actions.
        String url = Images.getPhotoURL(item.url());
        List<SettingItem> items = new ArrayList<>();
        items.add(new SettingItem("复制图像链接", R.drawable.ic_black_share, v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
            Toasts.info("链接已复制");
        }));
        // Each share action targets one app package, and share() checks that it can handle the
        // intent first.
        items.add(new SettingItem("分享给QQ好友", R.drawable.mobile_qq, v -> share(url, "com.tencent.mobileqq")));
        items.add(new SettingItem("分享给微信好友", R.drawable.mobile_wechat, v -> share(url, "com.tencent.mm")));
        // Replaces any earlier menu for this page; showItem clears it when the page changes.
        shareAdapter.submitList(items);
        // Scrolls to the last row of the joined list, where the share adapter sits, so the new
        // menu comes into view.
        binding.bottomMenuList.scrollToPosition(binding.bottomMenuList.getAdapter().getItemCount() - 1);
    }

    private void share(String url, String packageName) {
        // setPackage limits the send intent to one app. resolveActivity returns null when no
        // installed activity there can take it, and that case is reported instead of calling
        // startActivity.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url).setPackage(packageName);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toasts.info("请先安装该应用");
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so no events arrive after the screen is gone.
        EventBus.getDefault().unregister(this);
    }
}
