/*
 * Binds each SenderSheetVO to one inflated ItemSenderSheetBinding row, filling in detail and title
 * text, a click listener on the row layout and a background image loaded through Glide.
 * onCreateViewHolder creates the rows, and onBindViewHolder fills them as BaseQuickAdapter reuses
 * them.
 */
package com.fenvania.tunine.adapter.recycler.sender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.databinding.ItemSenderSheetBinding;
import com.fenvania.tunine.datasource.service.sender.SenderSheetVO;

public class SenderSheetAdapter extends BaseQuickAdapter<SenderSheetVO, BaseViewHolder<ItemSenderSheetBinding>> {

    @Override
    protected BaseViewHolder<ItemSenderSheetBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemSenderSheetBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemSenderSheetBinding> holder, int position, SenderSheetVO item) {
        holder.binding.senderDetail.setText(item.getDetail());
        holder.binding.senderTitle.setText(item.getTitle());
        holder.binding.senderItemLayout.setOnClickListener(item.getClickListener());
        // Glide loads asynchronously and replaces any earlier request on the same view, so a
        // reused row does not end up showing the previous item's background.
        Glide.with(getContext()).load(item.getUrl()).into(holder.binding.senderItemBg);
    }

}
