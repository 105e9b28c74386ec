/*
 * Binds each editable profile field to a row showing its name and current value, with the field's
 * own click listener on the row root. What a tap does is therefore decided by whoever builds the
 * EditUserItem list.
 */
package com.fenvania.tunine.adapter.recycler.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.databinding.ItemUserEditBinding;
import com.fenvania.tunine.datasource.service.user.EditUserItem;

public class UserEditAdapter extends BaseQuickAdapter<EditUserItem, BaseViewHolder<ItemUserEditBinding>> {
    @Override
    protected BaseViewHolder<ItemUserEditBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemUserEditBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemUserEditBinding> holder,
                                    int position,
                                    EditUserItem editUserItem) {
        // A null item leaves the row untouched, so a recycled row keeps the previous field's text
        // and listener.
        if (editUserItem == null)
            return;
        holder.binding.itemUserEditName.setText(editUserItem.getName());
        holder.binding.itemUserEditValue.setText(editUserItem.getValue());
        holder.binding.itemUserEditRoot.setOnClickListener(editUserItem.getClickListener());
    }
}
