/*
 * Shows albums in a list where each cover's height depends on the row position. Rows 0, 5, 10 and
 * so on are half the screen width tall, and all other rows are a third. Each row has a name, an
 * HTML detail line made of a grey relative time, a dot and the description or fixed placeholder
 * text, plus bold view and photo counts. Tapping a row stores the album in AlbumCache and then
 * opens AlbumInfoActivity.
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
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ItemClassesAlbumBinding;
import com.fenvania.tunine.datasource.cache.album.AlbumCache;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.platform.album.AlbumInfoActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ClassesAlbumAdapter extends BaseMultiItemAdapter<AlbumVO> {
    public ClassesAlbumAdapter() {
        addItemType(1, new OnMultiItemAdapterListener<AlbumVO, BaseViewHolder<ItemClassesAlbumBinding>>() {
            @Override
            public BaseViewHolder<ItemClassesAlbumBinding> onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder<>(ItemClassesAlbumBinding.inflate(LayoutInflater.from(context), parent, false));
            }

            @Override
            public void onBind(@NonNull BaseViewHolder<ItemClassesAlbumBinding> holder, int position, @Nullable AlbumVO item) {
                if (item == null) {
                    return;
                }
                holder.binding.itemClassesAlbumTitle.setText(item.getAlbumName());

                StringBuilder sb = new StringBuilder();
                // The time is shown in a grey span and followed by a middle dot. Whichever text
                // comes next finishes the line.
                sb.append("<span style=\"color: #555555;\">").append(item.getDiffTime()).append("</span>").append("·");
                String detail = item.getAlbumDetail();
                // When Strings.isNotBlank rejects the description, placeholder text fills the gap.
                // The line then never ends on the bare separator.
                if (Strings.isNotBlank(detail)) {
                    sb.append(detail);
                } else {
                    sb.append("暂无描述");
                }
                holder.binding.itemClassesAlbumDetail.setText(Html.fromHtml(sb.toString()));

                Context context = getContext();
                int width = QMUIDisplayHelper.getScreenWidth(context);
                ViewGroup.LayoutParams params = holder.binding.itemClassesAlbumCover.getLayoutParams();
                // For a 1080 px screen, positions 0 and 5 get 540 px and positions 1 to 4 get 360
                // px. The height follows the position passed to onBind, so inserting or removing
                // rows changes which albums get the taller cover. Only the height is set here, and
                // the width stays as it was in the layout.
                params.height = width / (position % 5 == 0 ? 2 : 3);
                holder.binding.itemClassesAlbumCover.setLayoutParams(params);

                // The counts are in strong tags, so Html.fromHtml makes them bold after the plain
                // label and dot.
                holder.binding.itemClassesAlbumShowNum.setText(Html.fromHtml("浏览·<span><strong>" + item.getViewNum() + "</strong></span>"));
                holder.binding.itemClassesAlbumStatusesNum.setText(Html.fromHtml("图片·<span><strong>" + item.getStatuses() + "</strong></span>"));
                Images.load(context, item.getCover(), holder.binding.itemClassesAlbumCover);
                // The captured context is the adapter's own. The album is handed to the next
                // screen only through AlbumCache, so the setShowInfo call must come first.
                holder.binding.itemClassesAlbumRootView.setOnClickListener(v -> {
                    AlbumCache albumCache = new AlbumCache();
                    albumCache.setShowInfo(item);
                    context.startActivity(new Intent(context, AlbumInfoActivity.class));
                });
            }
        }).onItemViewType((position, list) -> 1);
    }
}
