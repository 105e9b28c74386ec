/*
 * Fills a settings row from a SettingItem with a title, optional value text, an optional icon
 * taken from a resource or a path, an optional right-side view, optional section labels above and
 * below, and a click listener. Every optional view is shown or hidden on each bind, so reused rows
 * do not keep another item's state.
 */
package com.fenvania.tunine.adapter.recycler.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ItemSettingBinding;

import java.io.File;

public class SettingAdapter extends BaseQuickAdapter<SettingItem, BaseViewHolder<ItemSettingBinding>> {

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemSettingBinding> holder, int position, SettingItem item) {
        holder.binding.itemName.setText(item.getTitle());
        // The value is hidden when detail is null or is blank once turned into text, so a detail
        // of "  " shows nothing.
        if (item.getDetail() != null && Strings.isNotBlank(item.getDetail().toString())) {
            holder.binding.itemValue.setText(item.getDetail());
            holder.binding.itemValue.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemValue.setVisibility(View.GONE);
        }
        // The icon view is hidden only when there is neither a resource id nor a non-blank path.
        if (item.getIconRes() == 0 && Strings.isBlank(item.getIconUrl())) {
            holder.binding.itemIcon.setVisibility(View.GONE);
        } else {
            holder.binding.itemIcon.setVisibility(View.VISIBLE);
            // A resource id wins over iconUrl: an item with iconRes set and iconUrl
            // "/sdcard/a.png" shows the resource.
            if (item.getIconRes() != 0) {
                Images.load(getContext(), item.getIconRes(), holder.binding.itemIcon);
            } else {
                File file = new File(item.getIconUrl());
                // File.isFile is true only for an existing regular file, so a device path goes to
                // Images.loadLocal and anything else, such as a web address, goes to Images.load.
                if (file.isFile()) {
                    Images.loadLocal(getContext(), item.getIconUrl(), holder.binding.itemIcon);
                } else {
                    Images.load(getContext(), item.getIconUrl(), holder.binding.itemIcon);
                }
            }
        }
        // itemBack follows showRightIcon, which SettingItem sets to true by default, so the view
        // appears unless the item turned it off.
        if (item.isShowRightIcon()) {
            holder.binding.itemBack.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemBack.setVisibility(View.GONE);
        }
        if (Strings.isBlank(item.getSegmentation())) {
            holder.binding.itemSegmentation.setVisibility(View.GONE);
        } else {
            holder.binding.itemSegmentation.setText(item.getSegmentation());
            holder.binding.itemSegmentation.setVisibility(View.VISIBLE);
        }
        if (Strings.isBlank(item.getBottomSegmentation())) {
            holder.binding.itemBottomSegmentation.setVisibility(View.GONE);
        } else {
            holder.binding.itemBottomSegmentation.setText(item.getBottomSegmentation());
            holder.binding.itemBottomSegmentation.setVisibility(View.VISIBLE);
        }
        holder.binding.itemRoot.setOnClickListener(item.getClickListener());
    }

    @Override
    protected BaseViewHolder<ItemSettingBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemSettingBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
