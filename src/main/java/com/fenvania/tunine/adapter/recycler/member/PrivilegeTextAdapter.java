/*
 * Shows a list of plain or styled text lines, one per inflated row, using a text gravity that all
 * rows share.
 */
package com.fenvania.tunine.adapter.recycler.member;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.databinding.ItemPrivilegeBinding;

/**
 * @ClassName PrivilegeTextAdapter
 **/
public class PrivilegeTextAdapter extends BaseQuickAdapter<CharSequence, BaseViewHolder<ItemPrivilegeBinding>>{

    /**
     * Gravity applied to every row's text; left unless changed.
     */
    private int gravity = Gravity.LEFT;

    /**
     * The value is applied only in onBindViewHolder, so rows already bound keep the old gravity
     * until they are bound again.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemPrivilegeBinding> holder, int position, CharSequence s) {
        holder.binding.privilegeContent.setGravity(this.gravity);
        holder.binding.privilegeContent.setText(s);
    }



    @Override
    protected BaseViewHolder<ItemPrivilegeBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemPrivilegeBinding.inflate(LayoutInflater.from(context),parent,false));
    }
}
