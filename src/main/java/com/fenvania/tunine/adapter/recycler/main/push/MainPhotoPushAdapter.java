/*
 * Feeds a RecyclerView list that mixes title rows with photo cards, picking each item's layout
 * from the ordinal of its PhotoItem kind. Title rows either invite the user to publish, with a
 * button that opens the local photo publishing screen, or show up to three tag chips that each
 * open one tag's page. Photo cards size their image from the photo's dimensions and fill in the
 * title, detail, author, time, pin label, link and album. Card taps go to the adapter's item click
 * listener. Tags and albums reach their screens through a cache written just before the activity
 * starts.
 */
package com.fenvania.tunine.adapter.recycler.main.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.device.Screens;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.databinding.ItemMainPhotoBinding;
import com.fenvania.tunine.databinding.ItemMainPhotoTitleBinding;
import com.fenvania.tunine.datasource.cache.album.AlbumCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.tag.TagCache;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.datasource.service.photo.IPhotoItem;
import com.fenvania.tunine.datasource.service.photo.PhotoInfoVO;
import com.fenvania.tunine.datasource.service.photo.PhotoItem;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.datasource.service.photo.PhotoTitleVO;
import com.fenvania.tunine.datasource.service.tag.TagTextVO;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.album.AlbumInfoActivity;
import com.fenvania.tunine.platform.push.PushLocalPhotoActivity;
import com.fenvania.tunine.platform.tag.TagInfoActivity;
import com.fenvania.tunine.platform.tag.TagListActivity;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class MainPhotoPushAdapter extends BaseMultiItemAdapter<IPhotoItem> {

    public MainPhotoPushAdapter() {
        // Registers the title row type; this ordinal must equal what onItemViewType returns for
        // title items, or those items never reach this listener.
        addItemType(PhotoItem.ITEM_TITLE.ordinal(), new OnMultiItemAdapterListener<IPhotoItem, TitleViewHolder>() {
            @Override
            public TitleViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
                // Inflates with attachToParent false, because RecyclerView attaches the item view
                // itself.
                final ItemMainPhotoTitleBinding binding =
                        ItemMainPhotoTitleBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                return new TitleViewHolder(binding);
            }

            @Override
            public void onBind(@NonNull TitleViewHolder holder, int position, @Nullable IPhotoItem iPhotoItem) {
                // A null item leaves the row exactly as the previous bind left it.
                if (iPhotoItem == null) {
                    return;
                }
                // The cast assumes every title-kind item carries a PhotoTitleVO; any other payload
                // throws ClassCastException.
                final PhotoTitleVO baseVO = (PhotoTitleVO) iPhotoItem.baseVO();
                final List<String> tags = baseVO.getTags();
                // When the tags are empty, the first chip becomes a publish button, and the other
                // two chips and the row click are cleared so nothing from a recycled tag row stays
                // active.
                if (Collections.isEmpty(tags)) {
                    holder.setTitle("快发表自己的图片吧");
                    holder.binding.itemMainPhotoTag1.setVisibility(View.VISIBLE);
                    holder.binding.itemMainPhotoTag1.setText("立即发表");
                    holder.binding.itemMainPhotoTag1.setOnClickListener(v -> {
                        final Intent intent = new Intent(getContext(), PushLocalPhotoActivity.class);
                        getContext().startActivity(intent);
                    });
                    holder.binding.itemMainPhotoTag2.setVisibility(View.GONE);
                    holder.binding.itemMainPhotoTag3.setVisibility(View.GONE);
                    holder.binding.getRoot().setOnClickListener(null);
                } else {
                    holder.setTitle("看看这些话题吧");
                    // More than three tags still show only three: five tags give chips for indices
                    // 0, 1 and 2, and the rest are not displayed.
                    if (tags.size() >= 3) {
                        holder.binding.itemMainPhotoTag1.setVisibility(View.VISIBLE);
                        holder.binding.itemMainPhotoTag2.setVisibility(View.VISIBLE);
                        holder.binding.itemMainPhotoTag3.setVisibility(View.VISIBLE);
                        holder.binding.itemMainPhotoTag1.setText("#" + tags.get(0));
                        holder.binding.itemMainPhotoTag2.setText("#" + tags.get(1));
                        holder.binding.itemMainPhotoTag3.setText("#" + tags.get(2));
                        holder.binding.itemMainPhotoTag1.setOnClickListener(new TagClick(tags.get(0)));
                        holder.binding.itemMainPhotoTag2.setOnClickListener(new TagClick(tags.get(1)));
                        holder.binding.itemMainPhotoTag3.setOnClickListener(new TagClick(tags.get(2)));
                    } else if (tags.size() == 2) {
                        holder.binding.itemMainPhotoTag1.setVisibility(View.VISIBLE);
                        holder.binding.itemMainPhotoTag2.setVisibility(View.VISIBLE);
                        holder.binding.itemMainPhotoTag3.setVisibility(View.GONE);
                        holder.binding.itemMainPhotoTag1.setText("#" + tags.get(0));
                        holder.binding.itemMainPhotoTag2.setText("#" + tags.get(1));
                        holder.binding.itemMainPhotoTag1.setOnClickListener(new TagClick(tags.get(0)));
                        holder.binding.itemMainPhotoTag2.setOnClickListener(new TagClick(tags.get(1)));
                    } else if (tags.size() == 1) {
                        holder.binding.itemMainPhotoTag1.setVisibility(View.VISIBLE);
                        holder.binding.itemMainPhotoTag2.setVisibility(View.GONE);
                        holder.binding.itemMainPhotoTag3.setVisibility(View.GONE);
                        holder.binding.itemMainPhotoTag1.setText("#" + tags.get(0));
                        holder.binding.itemMainPhotoTag1.setOnClickListener(new TagClick(tags.get(0)));
                    }
                    // Tapping anywhere else on the row opens the full tag list. This listener is
                    // only kept while tags exist.
                    holder.binding.getRoot().setOnClickListener(v -> {
                        final Intent intent = new Intent(getContext(), TagListActivity.class);
                        getContext().startActivity(intent);
                    });
                }
            }

            // Click handler bound to one tag name; a new instance is created for each visible chip
            // on every bind.
            final class TagClick implements View.OnClickListener {
                private final String tag;

                public TagClick(String tag) {
                    this.tag = tag;
                }

                @Override
                public void onClick(View view) {
                    // The Intent carries no extras, so the tag reaches TagInfoActivity only
                    // through this cache write, which must happen before startActivity.
                    final TagCache tagCache = new TagCache(MMKVCache.get());
                    final TagTextVO tagTextVO = new TagTextVO();
                    tagTextVO.setLabelText(tag);
                    tagCache.save(tagTextVO);
                    final Intent intent = new Intent(getContext(), TagInfoActivity.class);
                    getContext().startActivity(intent);
                }
            }
        }).addItemType(PhotoItem.ITEM_PHOTO.ordinal(), new OnMultiItemAdapterListener<IPhotoItem, PhotoViewHolder>() {
            @Override
            public PhotoViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                final ItemMainPhotoBinding binding = ItemMainPhotoBinding.inflate(LayoutInflater.from(context), parent, false);
                return new PhotoViewHolder(binding);
            }

            @Override
            public void onBind(@NonNull PhotoViewHolder holder, int position, @Nullable IPhotoItem iPhotoItem) {
                // Photo-kind items are read as wrapping a PhotoStatusesVO; the click listener is
                // fetched on each bind, so the holder uses whichever listener is set at bind time.
                final PhotoStatusesVO baseVO = (PhotoStatusesVO) iPhotoItem.baseVO();
                final OnItemClickListener<IPhotoItem> listener = getOnItemClickListener();
                holder.show(MainPhotoPushAdapter.this, baseVO, listener);
            }
        }).onItemViewType((position, mutableList) -> mutableList.get(position).item().ordinal());
    }

    /**
     * Holder for the title row; keeps the binding typed for the title layout so the adapter can
     * reach the chip views directly.
     */
    final static class TitleViewHolder extends BaseViewHolder<ItemMainPhotoTitleBinding> {
        private final ItemMainPhotoTitleBinding binding;

        public TitleViewHolder(@NonNull ItemMainPhotoTitleBinding binding) {
            super(binding);
            this.binding = binding;
        }

        /**
         * The title is parsed as HTML, so any markup in the string is rendered instead of being
         * shown literally.
         */
        public void setTitle(String title) {
            this.binding.itemMainPhotoTitle.setText(Html.fromHtml(title));
        }
    }

    /**
     * Holder for one photo card; show rebuilds the whole card from a single PhotoStatusesVO on
     * each bind.
     */
    final static class PhotoViewHolder extends BaseViewHolder<ItemMainPhotoBinding> {
        private final ItemMainPhotoBinding binding;

        public PhotoViewHolder(ItemMainPhotoBinding binding) {
            super(binding);
            this.binding = binding;
        }

        /**
         * Steps run in a fixed order: the link section comes after the author section because it
         * decides the author row's final visibility.
         */
        public void show(MainPhotoPushAdapter mainPhotoPushAdapter, PhotoStatusesVO vo, OnItemClickListener<IPhotoItem> listener) {
            int width, height;
            final PhotoInfoVO info = vo.getInfo();
            // Without photo info, the image falls back to a square half the screen width wide; on
            // a 1080 px wide screen that is 540 by 540.
            if (info != null) {
                width = info.getWidth();
                height = info.getHeight();
            } else {
                width = QMUIDisplayHelper.getScreenWidth(getContext()) / 2;
                height = QMUIDisplayHelper.getScreenWidth(getContext()) / 2;
            }

            // 添加点击事件到 cardView 中
            binding.itemMainPhotoInfoCardview.setOnClickListener(view -> {
                // The position is read at click time through getAbsoluteAdapterPosition, so it
                // reflects inserts or removals made since this bind; a null listener makes the tap
                // do nothing.
                if (listener != null) {
                    listener.onClick(mainPhotoPushAdapter, view, getAbsoluteAdapterPosition());
                }
            });

            // The image height is whatever Screens.waterfallHeightWeight returns for the chosen
            // width and height; the view's width is left as the layout gives it.
            final int scaledHeight = Screens.waterfallHeightWeight(getContext(), width, height);
            // 设置缩略图的高度为缩放后的高度
            final ViewGroup.LayoutParams layoutParams = binding.itemMainPhotoPhoto.getLayoutParams();
            layoutParams.height = scaledHeight;
            binding.itemMainPhotoPhoto.setLayoutParams(layoutParams);
            // A random placeholder from Images is shown while the content image loads.
            Images.load(getContext(), vo.getContentURL(), Images.randomPlaceholder(), binding.itemMainPhotoPhoto);
            // A null title becomes an empty string before HTML parsing.
            binding.itemMainPhotoTitle.setText(Html.fromHtml(Strings.convertIfNull(vo.getTitle(), "")));
            binding.itemMainPhotoViewNumText.setText(vo.getViewNum());
            // Detail shows only when it has non-blank text; otherwise the view is gone, so it
            // takes no space.
            if (!Strings.isBlank(vo.getDetail())) {
                binding.itemMainPhotoDetail.setText(Html.fromHtml(vo.getDetail()));
                binding.itemMainPhotoDetail.setVisibility(View.VISIBLE);
            } else {
                binding.itemMainPhotoDetail.setVisibility(View.GONE);
            }

            final UserVO from = vo.getFrom();
            // The name colour is set in each branch, red only when Times.hasVip reports an active
            // membership, so a recycled card does not keep another author's colour.
            if (from != null) {
                binding.itemMainPhotoFromInfo.setVisibility(View.VISIBLE);
                Images.load(getContext(), from.getAvatar(), binding.itemMainPhotoFromCover);
                binding.itemMainPhotoFromName.setText(from.getUsername());
                binding.itemMainPhotoFromInfo.setOnClickListener(new AvatarClick(from.getUserId()));
                if (Times.hasVip(from.getVipExpireTime())) {
                    binding.itemMainPhotoFromName.setTextColor(Color.RED);
                } else {
                    binding.itemMainPhotoFromName.setTextColor(Color.BLACK);
                }
            } else {
                binding.itemMainPhotoFromName.setTextColor(Color.BLACK);
                binding.itemMainPhotoFromInfo.setVisibility(View.GONE);
            }

            final Date createdTime = vo.getCreatedTime();
            // With no creation time the time view is hidden; otherwise Times.natureTime formats
            // it.
            if (Objects.isNull(createdTime)) {
                binding.itemMainPhotoSenderTime.setVisibility(View.GONE);
            } else {
                binding.itemMainPhotoSenderTime.setVisibility(View.VISIBLE);
                binding.itemMainPhotoSenderTime.setText(Times.natureTime(createdTime));
            }

            final Integer priority = vo.getPriority();
            // A null or zero priority hides the pin label; priorities 1 and 2 both show the same
            // pin text.
            if (priority == null || Objects.equals(priority, 0)) {
                binding.itemMainPhotoPriority.setVisibility(View.GONE);
            } else if (Objects.equals(priority, 1)) {
                binding.itemMainPhotoPriority.setVisibility(View.VISIBLE);
                binding.itemMainPhotoPriority.setText("置顶");
            } else if (Objects.equals(priority, 2)) {
                binding.itemMainPhotoPriority.setVisibility(View.VISIBLE);
                binding.itemMainPhotoPriority.setText("置顶");
            }

            final String link = vo.getLink();
            // When a link is present, the author row is hidden in favour of the link button.
            // Without a link, the author row shows when there is an author.
            if (Strings.isNotBlank(link)) {
                // A null link label falls back to a default text.
                binding.itemMainPhotoLink.setText(Strings.convertIfNull(vo.getLinkStr(), "查看"));
                binding.itemMainPhotoLink.setVisibility(View.VISIBLE);
                // The lambda captures the link from this bind, so a recycled card opens its
                // current link in WebViewActivity.
                binding.itemMainPhotoLink.setOnClickListener(view -> WebViewActivity.start(getContext(), link));
                binding.itemMainPhotoFromInfo.setVisibility(View.GONE);
            } else {
                binding.itemMainPhotoLink.setVisibility(View.GONE);
                binding.itemMainPhotoFromInfo.setVisibility(from != null ? View.VISIBLE : View.GONE);
            }

            final AlbumVO album = vo.getAlbum();
            // A card with no album hides the album name.
            if (album == null) {
                binding.albumName.setVisibility(View.GONE);
            } else {
                binding.albumName.setVisibility(View.VISIBLE);
                final String albumName = album.getAlbumName();
                binding.albumName.setText(Strings.convertIfNull(albumName, "--"));
                // The handler is rebuilt on each bind and captures this bind's album and vo.
                binding.albumName.setOnClickListener(view -> {
                    // The context is taken from the root view at click time; a null context makes
                    // the click do nothing.
                    final Context context = binding.getRoot().getContext();
                    if (context == null) {
                        return;
                    }
                    // 缓存专辑信息用于专辑跳转页面展示
                    // 保存 from, 方面显示发送人信息用
                    album.setFrom(vo.getFrom());
                    // The album reaches AlbumInfoActivity only through AlbumCache, since the
                    // Intent has no extras, so this write must come before startActivity.
                    new AlbumCache().setShowInfo(album);
                    final Intent intent = new Intent(context, AlbumInfoActivity.class);
                    context.startActivity(intent);
                });
            }
        }

        /**
         * Opens the profile for the user id captured at bind; a new instance per bind keeps
         * recycled cards pointing at the current author.
         */
        final class AvatarClick implements View.OnClickListener {
            final Long userId;

            public AvatarClick(Long userId) {
                this.userId = userId;
            }

            @Override
            public void onClick(View v) {
                UserInfoActivity.start(getContext(), userId);
            }
        }
    }
}
