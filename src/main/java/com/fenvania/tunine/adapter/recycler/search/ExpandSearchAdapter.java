/*
 * Lays out search results in a waterfall grid. Each row sizes its image view from the item's width
 * and height, loads a thumbnail or the full image, and shows an HTML title plus one optional
 * detail line. The size is set before the image load, so the view reserves its height up front.
 */
package com.fenvania.tunine.adapter.recycler.search;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.device.Screens;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ItemExpandSearchBinding;
import com.fenvania.tunine.datasource.service.photo.PhotoExpandVO;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * @ClassName ExpandSearchAdapter
 **/
public class ExpandSearchAdapter extends BaseQuickAdapter<PhotoExpandVO.ExpandInfoVO, BaseViewHolder<ItemExpandSearchBinding>> {


    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemExpandSearchBinding> holder, int position, PhotoExpandVO.ExpandInfoVO expandInfoVO) {
        // A null item gets a fixed error title, and nothing else is bound.
        if (expandInfoVO == null) {
            holder.binding.itemExpandSearchTitle.setText("数据错误");
            return ;
        }

        Integer width = expandInfoVO.getWidth();
        Integer height = expandInfoVO.getHeight();
        // A missing dimension falls back to half the screen width, so with both missing the ratio
        // is 1:1.
        if (width == null) {
            width = QMUIDisplayHelper.getScreenWidth(getContext()) / 2;
        }
        if (height == null) {
            height = QMUIDisplayHelper.getScreenWidth(getContext()) / 2;
        }

        // The view height comes from Screens.waterfallHeightWeight with the resolved dimensions;
        // only the height is set, and the width stays as the layout gives it.
        final int res = Screens.waterfallHeightWeight(getContext(), width, height);

        ViewGroup.LayoutParams params = holder.binding.itemExpandSearchPhotoPhoto.getLayoutParams();

        params.height = res;

        holder.binding.itemExpandSearchPhotoPhoto.setLayoutParams(params);


        String middleURL = expandInfoVO.getThumbnail();
        // The thumbnail is used unless it is blank, in which case contentURL is used.
        String contentURL = Strings.isBlank(middleURL) ? expandInfoVO.getContentURL() : middleURL;
        Images.load(getContext(), contentURL, holder.binding.itemExpandSearchPhotoPhoto); // 中图优先策略

        // A null title becomes an empty string before HTML parsing.
        holder.binding.itemExpandSearchTitle.setText(Html.fromHtml(Strings.convertIfNull(expandInfoVO.getTitle(), "")));
        final String detail = expandInfoVO.getDetail();
        // Detail is preferred and the from text is the fallback; with both blank the line is
        // hidden with GONE so it takes no space.
        if (Strings.isBlank(detail)) {
            final String from = expandInfoVO.getFrom();
            if (Strings.isBlank(from)) {
                holder.binding.itemExpandSearchDetail.setVisibility(View.GONE);
            } else {
                holder.binding.itemExpandSearchDetail.setVisibility(View.VISIBLE);
                holder.binding.itemExpandSearchDetail.setText(Html.fromHtml(from));
            }
        } else {
            holder.binding.itemExpandSearchDetail.setVisibility(View.VISIBLE);
            holder.binding.itemExpandSearchDetail.setText(Html.fromHtml(expandInfoVO.getDetail()));
        }

    }

    @Override
    protected BaseViewHolder<ItemExpandSearchBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemExpandSearchBinding expandSearchBinding = ItemExpandSearchBinding.inflate(LayoutInflater.from(context), parent, false);

        return new BaseViewHolder<>(expandSearchBinding);
    }
}
