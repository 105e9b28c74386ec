/*
 * A one-item header that shows a ClassesTitleItem's title and detail, with the detail aligned by
 * the item's own gravity. It is marked full-span, so in a multi-column layout it stretches across
 * every column.
 */
package com.fenvania.tunine.adapter.recycler.main.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.fenvania.tunine.adapter.recycler.main.classes.data.ClassesTitleItem;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.databinding.ItemClassesSearchBinding;

public class ClassSearchAdapter extends BaseSingleItemAdapter<ClassesTitleItem, BaseViewHolder<ItemClassesSearchBinding>> {

    @Override
    protected BaseViewHolder<ItemClassesSearchBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemClassesSearchBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemClassesSearchBinding> holder, ClassesTitleItem classesTitleItem) {
        holder.binding.itemClassesTitleDetailView.setText(classesTitleItem.getDetail());
        // Alignment comes from the data rather than the layout file, so each header item can place
        // its detail text differently.
        holder.binding.itemClassesTitleDetailView.setGravity(classesTitleItem.getGravity());
        holder.binding.itemClassesTitleView.setText(classesTitleItem.getTitle());
    }

    /**
     * Returns true for every item type. The single header therefore always takes the whole row
     * width in a grid.
     */
    @Override
    public boolean isFullSpanItem(int itemType) {
        return true;
    }
}
