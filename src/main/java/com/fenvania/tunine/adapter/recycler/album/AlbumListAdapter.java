/*
 * Binds AlbumVO items to album cards using a single view type, 1. Each bind fills in the title, an
 * HTML detail line, the view and picture counts and the cover image, and sets the cover height to
 * half the screen width. A click puts the bound album into a new AlbumCache and then starts
 * AlbumInfoActivity, so the album reaches that screen through the cache rather than through Intent
 * extras.
 */
package com.fenvania.tunine.adapter.recycler.album;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ItemClassesAlbumBinding;
import com.fenvania.tunine.datasource.cache.album.AlbumCache;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.platform.album.AlbumInfoActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 用于渲染相册的Adapter
 */
public class AlbumListAdapter extends BaseMultiItemAdapter<AlbumVO> {

    {
        // 只有一种列表类型
        addItemType(1, new BaseMultiItemAdapter.OnMultiItemAdapterListener<AlbumVO, BaseViewHolder<ItemClassesAlbumBinding>>() {
            @Override
            public BaseViewHolder<ItemClassesAlbumBinding> onCreate(Context context, ViewGroup parent, int viewType) {
                // Inflates with the parent but without attaching, so RecyclerView attaches the
                // item itself and the root still gets layout params from the parent.
                return new BaseViewHolder<>(ItemClassesAlbumBinding.inflate(LayoutInflater.from(context), parent, false));
            }

            @Override
            public void onBind(BaseViewHolder<ItemClassesAlbumBinding> holder, int position, AlbumVO item) {
                // A null item returns before any view is touched, so a recycled holder keeps
                // whatever it showed last.
                if (item == null) return;

                // 标题
                holder.binding.itemClassesAlbumTitle.setText(item.getAlbumName());
                // 描述
                StringBuilder detailText = new StringBuilder();
                // The detail line is HTML: the diff time in a #555555 span, a separator character,
                // then the album detail, or a fixed fallback text when the detail is null or
                // blank.
                detailText.append("<span style=\"color: #555555;\">").append(item.getDiffTime()).append("</span>").append("\u00b7");
                String albumDetail = item.getAlbumDetail();
                if (Strings.isNotBlank(albumDetail)) {
                    detailText.append(albumDetail);
                } else {
                    detailText.append("\u6682\u65e0\u63cf\u8ff0");
                }
                holder.binding.itemClassesAlbumDetail.setText(Html.fromHtml(detailText.toString()));

                // 获取Adapter的Context
                Context context = getContext();

                // 手动调整封面高度
                View albumCoverView = holder.binding.itemClassesAlbumCover;
                // Integer division floors the result: a screen 1080 px wide gives a 540 px cover,
                // and one 1081 px wide also gives 540.
                final int   height = QMUIDisplayHelper.getScreenWidth(context) / 2;
                // The params are changed and set back on every bind so the view requests a new
                // layout, because holders are reused across items.
                ViewGroup.LayoutParams layoutParams = albumCoverView.getLayoutParams();
                layoutParams.height = height;
                albumCoverView.setLayoutParams(layoutParams);

                // 浏览量
                holder.binding.itemClassesAlbumShowNum.setText(Html.fromHtml("\u6d4f\u89c8\u00b7<span><strong>" + item.getViewNum() + "</strong></span>"));
                // 图片数
                holder.binding.itemClassesAlbumStatusesNum.setText(Html.fromHtml("\u56fe\u7247\u00b7<span><strong>" + item.getStatuses() + "</strong></span>"));

                // 封面
                Images.load(context, item.getCover(), holder.binding.itemClassesAlbumCover);
                // 点击监听
                holder.binding.itemClassesAlbumRootView.setOnClickListener(v -> {
                    // 暂存当前相册
                    AlbumCache cache = new AlbumCache();
                    // The cache is filled before startActivity, so the album is already stored
                    // when the detail activity launches.
                    cache.setShowInfo(item);
                    // 跳转到相册详情
                    context.startActivity(new Intent(context, AlbumInfoActivity.class));
                });
            }
        }).onItemViewType((position, list) -> 1);
    }
}
