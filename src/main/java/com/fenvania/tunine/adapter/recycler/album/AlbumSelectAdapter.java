/*
 * Binds selectable album rows: the title, the cover, and a one-line detail made of two parts. The
 * first part, the picture count, is drawn with a rounded grey background span. The second part is
 * the album description, or a fixed fallback text when the description is null or blank.
 */
package com.fenvania.tunine.adapter.recycler.album;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.span.RoundBackgroundColorSpan;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ItemSelectAlbumBinding;
import com.fenvania.tunine.datasource.service.album.AlbumVO;

/**
 * 可选相册的Adapter
 */
public class AlbumSelectAdapter extends BaseQuickAdapter<AlbumVO, BaseViewHolder<ItemSelectAlbumBinding>> {
    @Override
    protected BaseViewHolder<ItemSelectAlbumBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new BaseViewHolder<>(ItemSelectAlbumBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemSelectAlbumBinding> holder, int position, AlbumVO item) {
        // 创建描述
        StringBuilder albumDetail = new StringBuilder();
        // 1.图片数 文字
        Long statuses = item.getStatuses();
        // The spaces pad the count inside the rounded background. A null statuses is appended as
        // the text "null" through StringBuilder.append(Object).
        albumDetail.append(" ").append(statuses).append("\u5f20 ");
        // 2.描述
        int detailStartIdx = albumDetail.length();
        // Both branches wrap the text in spaces, so the description is set apart from the count
        // chip.
        if (Strings.isBlank(item.getAlbumDetail())) {
            albumDetail.append(" \u6682\u65e0\u63cf\u8ff0 ");
        } else {
            albumDetail.append(" ").append(item.getAlbumDetail()).append(" ");
        }

        // 创建自定义BackgroundSpan
        RoundBackgroundColorSpan backgroundColorSpan = new RoundBackgroundColorSpan(getContext(), Color.parseColor("#808080"), Color.parseColor("#F2F3F3"));
        backgroundColorSpan.setFontSize(13);
        backgroundColorSpan.setMargin(20);
        // 为图片数设置样式
        SpannableString spannableString = new SpannableString(albumDetail.toString());
        // The span covers indices from 0 up to, but not including, detailStartIdx, which is only
        // the count segment. For 12 pictures the segment is a space, "12", one character and a
        // space, so the span covers 0 to 5 and the description starts at 5.
        spannableString.setSpan(backgroundColorSpan, 0, detailStartIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 把属性值挂载
        holder.binding.albumTitle.setText(item.getAlbumName());
        holder.binding.albumDetail.setText(spannableString);
        Images.load(getContext(), item.getCover(), holder.binding.albumIcon);
    }
}
