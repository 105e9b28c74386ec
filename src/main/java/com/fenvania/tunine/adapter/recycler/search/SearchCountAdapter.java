/*
 * Ranks hot search keywords: each row shows its one-based rank, the keyword and its count, with a
 * background and a hot icon chosen from the row position and the adapter's item count.
 */
package com.fenvania.tunine.adapter.recycler.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.databinding.ItemSearchKeywordsBinding;
import com.fenvania.tunine.datasource.service.search.SearchHotVO;

/**
 * @ClassName SearchCountAdapter
 **/
public class SearchCountAdapter extends BaseQuickAdapter<SearchHotVO, BaseViewHolder<ItemSearchKeywordsBinding>> {

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemSearchKeywordsBinding> holder, int position, SearchHotVO searchHotVO) {
        holder.binding.searchNo.setText(String.valueOf(position + 1));
        // 设置背景
        if (position == 0) {
            // Position 0 gets the red background, positions 1 through 3 orange, and every later
            // row the normal one.
            holder.binding.searchItemRoot.setBackgroundResource(R.drawable.background_item_search_red_gradient);
        } else if (position > 0 && position < 4) {
            holder.binding.searchItemRoot.setBackgroundResource(R.drawable.background_item_search_orange_gradient);
        } else {
            holder.binding.searchItemRoot.setBackgroundResource(R.drawable.background_item_search_normal_gradient);
        }
        holder.binding.searchCount.setText(searchHotVO.getSearchCount());
        holder.binding.searchText.setText(searchHotVO.getKeywords());

        //设置热门图标
        int aboutThree = getItemCount() / 3;
        int aboutHalf = getItemCount() / 2;
        // Thresholds are integer thirds and halves of the item count, capped at position 9; e.g.
        // 12 items give ic_hots to positions 0-3 and ic_hots2 to 4-5, with none after; 30 items
        // give ic_hots to 0-8 and none from 9 on; 2 items give only position 0 ic_hots2.
        if (position < aboutThree && position < 9) {
            holder.binding.icon.setVisibility(View.VISIBLE);
            Images.load(getContext(), R.drawable.ic_hots, holder.binding.icon);
        } else if (position < aboutHalf && position < 9) {
            holder.binding.icon.setVisibility(View.VISIBLE);
            Images.load(getContext(), R.drawable.ic_hots2, holder.binding.icon);
        } else {
            // GONE is used so rows without an icon keep no space for it.
            holder.binding.icon.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseViewHolder<ItemSearchKeywordsBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemSearchKeywordsBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
