/*
 * Binds navigation cards that show a title, an optional detail line and a cover image, each sized
 * from the screen width, with a tap opening the item's link in WebViewActivity.
 */
package com.fenvania.tunine.adapter.recycler.main.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ItemMainHeaderNavigationBinding;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class PushHeaderNavigationAdapter extends BaseQuickAdapter<NavigationItem, BaseViewHolder<ItemMainHeaderNavigationBinding>> {

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemMainHeaderNavigationBinding> holder, int position, NavigationItem item) {
        // A null item leaves the holder as the previous bind left it.
        if (item == null) {
            return;
        }
        holder.binding.headerNavigationTitle.setText(item.getTitle());
        // The detail line shows only for non-blank text and is otherwise gone, so it takes no
        // space.
        if (!Strings.isBlank(item.getDetail())) {
            holder.binding.headerNavigationDetail.setText(item.getDetail());
            holder.binding.headerNavigationDetail.setVisibility(View.VISIBLE);
        } else {
            holder.binding.headerNavigationDetail.setVisibility(View.GONE);
        }
        Images.load(getContext(), item.getCover(), holder.binding.headerNavigationCover);
        final ConstraintLayout headerNavigationView = holder.binding.headerNavigationView;
        final ViewGroup.LayoutParams layoutParams = headerNavigationView.getLayoutParams();
        // Height is a third of the screen width and width is twice that; on a 1080 px screen a
        // card is 360 high and 720 wide.
        final int height = QMUIDisplayHelper.getScreenWidth(getContext()) / 3;
        layoutParams.height = height;
        layoutParams.width = height * 2;
        headerNavigationView.setLayoutParams(layoutParams);
        // The lambda captures this bind's item, so a tap opens the link of the card currently
        // shown.
        headerNavigationView.setOnClickListener(view -> WebViewActivity.start(getContext(), item.getLink()));
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemMainHeaderNavigationBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
        // Inflates without attaching, because RecyclerView adds the view itself.
        return new BaseViewHolder<>(ItemMainHeaderNavigationBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }
}
