/*
 * Generic holder that keeps the inflated view binding next to the item view, so adapters reach
 * views through holder.binding.
 */
package com.fenvania.tunine.adapter.viewholder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 持有ViewBinding的ViewHolder
 */
public class BaseViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public final VB binding;

    public BaseViewHolder(VB binding) {
        // The binding's root becomes the holder's itemView.
        super(binding.getRoot());
        this.binding = binding;
    }

    public Context getContext() {
        // Context of the item view, so no context needs to be kept separately.
        return itemView.getContext();
    }
}
