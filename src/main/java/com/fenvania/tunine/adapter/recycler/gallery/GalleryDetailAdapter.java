/*
 * Shows a list of label/value pairs as simple two-text rows, one row per Pair. onCreateViewHolder
 * inflates the row binding, and onBindViewHolder copies first into the title view and second into
 * the detail view.
 */
package com.fenvania.tunine.adapter.recycler.gallery;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.databinding.ItemGalleryImageInfoDetailBinding;

public class GalleryDetailAdapter extends BaseQuickAdapter<Pair<String, CharSequence>, BaseViewHolder<ItemGalleryImageInfoDetailBinding>> {
    @Override
    protected BaseViewHolder<ItemGalleryImageInfoDetailBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemGalleryImageInfoDetailBinding binding = ItemGalleryImageInfoDetailBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemGalleryImageInfoDetailBinding> holder, int position, Pair<String, CharSequence> item) {
        holder.binding.galleryInfoTitle.setText(item.first);
        // The second element is a CharSequence, so spans or styling built by the caller carry
        // through into the detail view.
        holder.binding.galleryInfoDetail.setText(item.second);
    }
}
