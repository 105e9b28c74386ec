/*
 * Binds each SettingItem of the gallery share menu into a row: title, optional detail text,
 * optional icon, optional right arrow, and the item's own click listener on the whole row. Every
 * optional view has its visibility set in both branches, so a recycled row keeps nothing from the
 * item it showed before.
 */
package com.fenvania.tunine.adapter.recycler.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.recycler.setting.SettingItem;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ItemGalleryInfoShareBinding;

import java.io.File;

/**
 * 相册的分享按钮菜单的 Adapter
 */
public class GalleryShareAdapter extends BaseQuickAdapter<SettingItem, BaseViewHolder<ItemGalleryInfoShareBinding>> {

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemGalleryInfoShareBinding> holder, int position, SettingItem item) {
        holder.binding.itemName.setText(item.getTitle());
        // The detail is tested through its toString(); a null or blank detail hides the value
        // view.
        if (item.getDetail() != null && Strings.isNotBlank(item.getDetail().toString())) {
            holder.binding.itemValue.setText(item.getDetail());
            holder.binding.itemValue.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemValue.setVisibility(View.GONE);
        }
        // The view is hidden only when there is neither a non-zero resource id nor a non-blank
        // icon URL.
        if (item.getIconRes() == 0 && Strings.isBlank(item.getIconUrl())) {
            holder.binding.itemIcon.setVisibility(View.GONE);
        } else {
            holder.binding.itemIcon.setVisibility(View.VISIBLE);
            // A non-zero resource id wins over any URL. Otherwise, a path that names an existing
            // regular file loads from local storage, and anything else, such as a remote address,
            // goes to Images.load.
            if (item.getIconRes() != 0) {
                Images.load(getContext(), item.getIconRes(), holder.binding.itemIcon);
            } else {
                File file = new File(item.getIconUrl());
                if (file.isFile()) {
                    Images.loadLocal(getContext(), item.getIconUrl(), holder.binding.itemIcon);
                } else {
                    Images.load(getContext(), item.getIconUrl(), holder.binding.itemIcon);
                }
            }
        }
        if (item.isShowRightIcon()) {
            holder.binding.itemBack.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemBack.setVisibility(View.GONE);
        }
        // setOnClickListener with a null listener removes the row's click handling.
        holder.binding.itemRoot.setOnClickListener(item.getClickListener());
    }

    @Override
    protected BaseViewHolder<ItemGalleryInfoShareBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemGalleryInfoShareBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
