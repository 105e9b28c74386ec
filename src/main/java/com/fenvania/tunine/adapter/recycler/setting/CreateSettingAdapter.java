/*
 * Fills a settings-style row from a CreateSettingItem: optional top and bottom section labels, an
 * optional left icon, a title, optional value text, an optional right icon and a row click
 * listener. Every optional part is shown or hidden on each bind. BaseQuickAdapter reuses rows, so
 * skipping a branch would leave the previous item's view state behind.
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
import com.fenvania.tunine.databinding.ItemPushSettingBinding;

import java.io.File;

public class CreateSettingAdapter extends BaseQuickAdapter<CreateSettingItem, BaseViewHolder<ItemPushSettingBinding>> {

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemPushSettingBinding> holder, int position, CreateSettingItem item) {
        String segmentation = item.getSegmentation();
        if (Strings.isBlank(segmentation)) {
            holder.binding.itemSegmentation.setVisibility(View.GONE);
        } else {
            holder.binding.itemSegmentation.setVisibility(View.VISIBLE);
            holder.binding.itemSegmentation.setText(segmentation);
        }
        String bottomSegmentation = item.getBottomSegmentation();
        if (Strings.isBlank(bottomSegmentation)) {
            holder.binding.itemBottomSegmentation.setVisibility(View.GONE);
        } else {
            holder.binding.itemBottomSegmentation.setVisibility(View.VISIBLE);
            holder.binding.itemBottomSegmentation.setText(bottomSegmentation);
        }
        int leftIcon = item.getLeftIcon();
        // A left icon of 0 means no icon, since 0 is not a valid resource id; any other value is
        // used as a drawable resource.
        if (leftIcon == 0) {
            holder.binding.itemLeftIcon.setVisibility(View.GONE);
        } else {
            holder.binding.itemLeftIcon.setImageResource(leftIcon);
            holder.binding.itemLeftIcon.setVisibility(View.VISIBLE);
        }
        holder.binding.itemName.setText(item.getTitle());
        // Only null hides the value here; unlike SettingAdapter, an empty or blank detail still
        // shows the value view with empty text.
        if (item.getDetail() == null) {
            holder.binding.itemValue.setVisibility(View.GONE);
        } else {
            holder.binding.itemValue.setVisibility(View.VISIBLE);
            holder.binding.itemValue.setText(item.getDetail());
        }
        if (Strings.isBlank(item.getRightIcon())) {
            holder.binding.itemIcon.setVisibility(View.GONE);
        } else {
            holder.binding.itemIcon.setVisibility(View.VISIBLE);
            File file = new File(item.getRightIcon());
            // File.isFile is true only for an existing regular file, so a device path goes to
            // Images.loadLocal, while a web address fails the check and goes to Images.load.
            if (file.isFile()) {
                Images.loadLocal(getContext(), item.getRightIcon(), holder.binding.itemIcon);
            } else {
                Images.load(getContext(), item.getRightIcon(), holder.binding.itemIcon);
            }
        }
        // The listener is assigned even when it is null, so a reused row does not keep the
        // previous item's click action.
        holder.binding.itemRoot.setOnClickListener(item.getClickListener());
    }

    @Override
    protected BaseViewHolder<ItemPushSettingBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemPushSettingBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
