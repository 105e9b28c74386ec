/*
 * Binds a user's AlbumVO items to album cards using a single view type, 1, in the same way as the
 * general album list. Here the cover height is one third of the screen width and the whole card is
 * set to three fifths of the screen width. A click stores the bound album in a new AlbumCache and
 * then starts AlbumInfoActivity, which gets the album from that cache.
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
 * 用于渲染用户相册的Adapter
 */
public class UserAlbumListAdapter extends BaseMultiItemAdapter<AlbumVO> {

    {
        // 只有一种列表类型
        addItemType(1, new BaseMultiItemAdapter.OnMultiItemAdapterListener<AlbumVO, BaseViewHolder<ItemClassesAlbumBinding>>() {
            @Override
            public BaseViewHolder<ItemClassesAlbumBinding> onCreate(Context context, ViewGroup parent, int viewType) {
                // Passing the parent while not attaching lets RecyclerView attach the item itself,
                // and it also gives the root layout params that the width change below depends on.
                return new BaseViewHolder<>(ItemClassesAlbumBinding.inflate(LayoutInflater.from(context), parent, false));
            }

            @Override
            public void onBind(BaseViewHolder<ItemClassesAlbumBinding> holder, int position, AlbumVO item) {
                // A null item returns early, so a recycled holder keeps its previous content and
                // size.
                if (item == null) return;

                // 标题
                holder.binding.itemClassesAlbumTitle.setText(item.getAlbumName());
                // 描述
                StringBuilder detailText = new StringBuilder();
                // The detail HTML is the diff time in a #555555 span, a separator, then the album
                // detail, or a fixed fallback text when the detail is null or blank.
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

                // 设置封面&&item大小
                int     screenWidth = QMUIDisplayHelper.getScreenWidth(context);
                View    cover       = holder.binding.itemClassesAlbumCover;
                // For a screen 1080 px wide, the cover is 1080 / 3 = 360 px tall.
                final   int height = screenWidth / 3;
                ViewGroup.LayoutParams coverLayoutParams = cover.getLayoutParams();
                coverLayoutParams.height = height;
                cover.setLayoutParams(coverLayoutParams);

                // The root width is set again on every bind, because holders are reused and the
                // screen width can change after a configuration change.
                ViewGroup.LayoutParams rootLayoutParams = holder.binding.getRoot().getLayoutParams();
                // The division happens before the multiplication, so the remainder is dropped
                // first: 1080 gives 216 * 3 = 648, and 1084 also gives 648.
                rootLayoutParams.width = screenWidth / 5 * 3;
                holder.binding.getRoot().setLayoutParams(rootLayoutParams);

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
                    // The cache is filled before startActivity, so the album is stored before the
                    // detail activity launches.
                    cache.setShowInfo(item);
                    // 跳转到相册详情
                    context.startActivity(new Intent(context, AlbumInfoActivity.class));
                });
            }
        }).onItemViewType((position, list) -> 1);
    }
}
