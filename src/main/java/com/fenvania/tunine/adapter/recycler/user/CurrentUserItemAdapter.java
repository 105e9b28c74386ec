/*
 * Binds each entry of the current user's menu to an inflated row. The icon is loaded with Glide,
 * the title is set as text, and the entry's own click listener goes on the whole row, so the
 * adapter itself holds no click logic.
 */
package com.fenvania.tunine.adapter.recycler.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.databinding.ItemCurrentUserMenuBinding;

public class CurrentUserItemAdapter extends BaseQuickAdapter<CurrentUserMenuItem, BaseViewHolder<ItemCurrentUserMenuBinding>> {

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemCurrentUserMenuBinding> holder,
                                    int position,
                                    CurrentUserMenuItem data) {
        Glide.with(getContext())
                .load(data.getIcon())
                .into(holder.binding.menuIcon);
        holder.binding.menuTitle
                .setText(data.getTitle());
        // The entry's listener replaces the row's previous one on every bind, so a recycled row
        // does not keep a stale handler.
        holder.binding.getRoot()
                .setOnClickListener(data.getClickListener());
    }

    @Override
    protected BaseViewHolder<ItemCurrentUserMenuBinding> onCreateViewHolder(
            Context context, ViewGroup parent, int viewType
    ) {
        return new BaseViewHolder<>(ItemCurrentUserMenuBinding.inflate(
                LayoutInflater.from(context), parent, false
        ));
    }

}
