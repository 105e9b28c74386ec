/*
 * Shows albums as rows with a name, a cover fixed at a 3:2 shape worked out from the screen width,
 * and an HTML line with the view count and the photo count in bold. Tapping a row places the album
 * in AlbumCache and then opens AlbumInfoActivity with an Intent that has no extras. The album is
 * handed over only through that cache. Every position uses view type 1.
 */
package com.fenvania.tunine.adapter.recycler.main.classes;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.databinding.ItemClassesAlbumV2Binding;
import com.fenvania.tunine.datasource.cache.album.AlbumCache;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.platform.album.AlbumInfoActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ClassesAlbum2Adapter extends BaseMultiItemAdapter<AlbumVO> {
    public ClassesAlbum2Adapter() {
        addItemType(1, new OnMultiItemAdapterListener<AlbumVO, BaseViewHolder<ItemClassesAlbumV2Binding>>() {
            @Override
            public BaseViewHolder<ItemClassesAlbumV2Binding> onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder<>(ItemClassesAlbumV2Binding.inflate(LayoutInflater.from(context), parent, false));
            }

            @Override
            public void onBind(@NonNull BaseViewHolder<ItemClassesAlbumV2Binding> holder, int position, @Nullable AlbumVO item) {
                // A null item returns early and leaves the recycled views as they were.
                if (item == null) {
                    return;
                }
                holder.binding.albumTitle.setText(item.getAlbumName());
                Context context = getContext();
                int width = QMUIDisplayHelper.getScreenWidth(context);
                ViewGroup.LayoutParams params = holder.binding.itemClassesAlbumCover.getLayoutParams();

                // 3:2 cover sized from a fifth of the screen width
                int size = width / 5;
                // Worked example: at a width of 1080, size is 216, so the cover is 648 wide and
                // 432 high. The division truncates before multiplying, so the 3:2 ratio is kept
                // exactly.
                params.height = size * 2;
                params.width = size * 3;
                holder.binding.itemClassesAlbumCover.setLayoutParams(params);
                // The labels and the middle-dot separators are plain text. The counts are wrapped
                // in strong tags, so Html.fromHtml draws them in bold. The span tags add no style.
                String detail = "浏览" + " \u00b7 <span><strong>" + item.getViewNum() + "</strong></span> " +
                        "   图片 \u00b7 <span><strong>" + item.getStatuses() + "</strong></span>";
                holder.binding.albumDetail.setText(Html.fromHtml(detail));
                // The image loads only after the cover has its size, so it is drawn into a box
                // that is already the 3:2 shape.
                Images.load(context, item.getCover(), holder.binding.itemClassesAlbumCover);
                holder.binding.itemClassesAlbumRootView.setOnClickListener(v -> {
                    // setShowInfo must run before startActivity, because the Intent carries no
                    // album data.
                    AlbumCache albumCache = new AlbumCache();
                    albumCache.setShowInfo(item);
                    context.startActivity(new Intent(context, AlbumInfoActivity.class));
                });
            }
        }).onItemViewType((position, list) -> 1);
    }
}
