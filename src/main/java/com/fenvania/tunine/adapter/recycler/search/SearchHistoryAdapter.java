/*
 * Lists saved search keywords as numbered rows with a close icon at the end. Tapping the icon
 * passes the row position and keyword to an optional OnItemRightListener set by the owner.
 */
package com.fenvania.tunine.adapter.recycler.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.databinding.ItemSearchHistoryKeywordsBinding;
import com.fenvania.tunine.datasource.service.search.SearchHistory;

/**
 * @ClassName SearchHistoryAdapter
 **/
public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder<ItemSearchHistoryKeywordsBinding>> {

    /**
     * Optional; while null, taps on the close icon do nothing.
     */
    private OnItemRightListener itemRightListener;

    public SearchHistoryAdapter() {
    }

    public OnItemRightListener getItemRightListener() {
        return itemRightListener;
    }

    public void setItemRightListener(OnItemRightListener itemRightListener) {
        this.itemRightListener = itemRightListener;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemSearchHistoryKeywordsBinding> holder, int position, SearchHistory searchHistory) {
        // A null entry returns before binding, so no number, text or click listener is set for
        // that row.
        if (searchHistory == null) {
            return;
        }
        // Every history row gets the same plain background, unlike the ranked hot list.
        holder.binding.searchItemRoot.setBackgroundResource(R.drawable.background_item_search_normal_gradient);
        holder.binding.searchNo.setText(String.valueOf(position + 1));
        holder.binding.searchText.setText(searchHistory.getKeywords());
        Images.load(getContext(), R.drawable.ic_close, holder.binding.iconEnd);
        // The captured position is from bind time; SearchActivity rebinds the rows after a removed
        // one, so it keeps matching the row.
        holder.binding.iconEnd.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still receives taps.
            if (itemRightListener != null) {
                itemRightListener.onClick(position, searchHistory.getKeywords());
            }
        });
    }

    @Override
    protected BaseViewHolder<ItemSearchHistoryKeywordsBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemSearchHistoryKeywordsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Receives the bound position and the keyword of the row whose close icon was tapped.
     */
    public interface OnItemRightListener {
        void onClick(int position, String keywords);
    }
}
