/*
 * Renders one block made of an optional title, detail line and action button above a nested list,
 * all driven by a single RecyclerTitleItem. onBindViewHolder applies the item's text, button,
 * background, margins, padding, title colour and nested list setup to the one holder. Each
 * optional view is hidden when its text is blank, so the block shows only the parts the item
 * provides.
 */
package com.fenvania.tunine.adapter.recycler.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ViewTitleRecyclerViewBinding;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class RecyclerTitleAdapter extends BaseSingleItemAdapter<RecyclerTitleItem, BaseViewHolder<ViewTitleRecyclerViewBinding>> {
    @Override
    protected BaseViewHolder<ViewTitleRecyclerViewBinding> onCreateViewHolder(Context context,
                                                                               ViewGroup parent,
                                                                               int viewType) {
        return new BaseViewHolder<>(ViewTitleRecyclerViewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ViewTitleRecyclerViewBinding> holder, RecyclerTitleItem item) {
        // 设置标题
        String title = item.getTitle();
        if (Strings.isBlank(title)) {
            holder.binding.viewTitleRecyclerViewTitle.setVisibility(View.GONE);
        } else {
            holder.binding.viewTitleRecyclerViewTitle.setText(title);
            holder.binding.viewTitleRecyclerViewTitle.setVisibility(View.VISIBLE);
        }

        // 设置描述
        if (Strings.isNotBlank(item.getDetail())) {
            holder.binding.viewTitleRecyclerViewDetail.setText(item.getDetail());
            holder.binding.viewTitleRecyclerViewDetail.setVisibility(View.VISIBLE);
        } else {
            holder.binding.viewTitleRecyclerViewDetail.setVisibility(View.GONE);
        }

        // 处理按钮
        String btnText = item.getBtnText();
        // The button and the right view are shown or hidden together; the item's click listener is
        // attached only when the button text is non-blank.
        if (Strings.isNotBlank(btnText)) {
            holder.binding.viewTitleRecyclerViewBtn.setText(btnText);
            holder.binding.viewTitleRecyclerViewBtn.setOnClickListener(item.getBtnClick());
            holder.binding.viewTitleRecyclerViewBtn.setVisibility(View.VISIBLE);
            holder.binding.right.setVisibility(View.VISIBLE);
        } else {
            holder.binding.viewTitleRecyclerViewBtn.setVisibility(View.GONE);
            holder.binding.right.setVisibility(View.GONE);
        }

        // 设置背景
        int bgColor = item.getBgColor();
        int bgRes = item.getBgRes();
        // Zero means unset for both values, and the colour wins when both are given; when both are
        // zero the background is not touched.
        if (bgColor != 0) {
            holder.binding.viewTitleRecyclerViewRecyclerView.setBackgroundColor(bgColor);
        } else if (bgRes != 0) {
            holder.binding.viewTitleRecyclerViewRecyclerView.setBackgroundResource(bgRes);
        }

        // 分别设置Margin和Padding
        Context context = getContext();
        // New MarginLayoutParams are copied from the root's current params and set back on the
        // root, so margins apply even if the root's params are not a margin type. All values are
        // in dp; for example, 16 dp becomes 48 px at density 3.0.
        ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(holder.binding.getRoot().getLayoutParams());
        params.leftMargin = QMUIDisplayHelper.dp2px(context, item.getMarginLeft());
        params.rightMargin = QMUIDisplayHelper.dp2px(context, item.getMarginRight());
        params.topMargin = QMUIDisplayHelper.dp2px(context, item.getMarginTop());
        params.bottomMargin = QMUIDisplayHelper.dp2px(context, item.getMarginBottom());
        holder.binding.getRoot().setLayoutParams(params);
        // Padding goes on the nested RecyclerView rather than the root; setPadding takes left,
        // top, right, bottom in that order.
        holder.binding.viewTitleRecyclerViewRecyclerView.setPadding(
                QMUIDisplayHelper.dp2px(context, item.getPaddingLeft()),
                QMUIDisplayHelper.dp2px(context, item.getPaddingTop()),
                QMUIDisplayHelper.dp2px(context, item.getPaddingRight()),
                QMUIDisplayHelper.dp2px(context, item.getPaddingBottom()));

        // 设置标题颜色
        if (item.getTitleColor() != 0) {
            holder.binding.viewTitleRecyclerViewTitle.setTextColor(item.getTitleColor());
        }

        // 设置RecyclerView样式和数据
        holder.binding.viewTitleRecyclerViewRecyclerView.setLayoutManager(item.getLayoutManager());
        holder.binding.viewTitleRecyclerViewRecyclerView.setAdapter(item.getAdapter());
    }
}
