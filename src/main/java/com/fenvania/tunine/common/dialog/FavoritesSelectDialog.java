/*
 * Shows a bottom sheet listing a user's favorites folders in a two-column staggered grid, hands
 * the tapped folder to a listener, and offers buttons to create a folder or cancel. onCreate fills
 * the list from the local favorites cache when one exists, and otherwise starts a pull-to-refresh.
 * The refresh listener resets to page 1 and calls loadData to replace the list, while load-more
 * advances the page and calls loadData to append. The page number is kept by the base dialog and
 * read back as a string. loadData's callback both updates the adapter and ends whichever refresh
 * or load-more gesture is running.
 */
package com.fenvania.tunine.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.favorites.FavoritesAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.FragmentTitleAndBottomRecyclerViewBinding;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.favorites.FavoritesCache;
import com.fenvania.tunine.datasource.service.favorites.CacheFavoritesList;
import com.fenvania.tunine.datasource.service.favorites.FavoritesService;
import com.fenvania.tunine.datasource.service.favorites.FavoritesVO;
import com.fenvania.tunine.platform.favorites.FavoritesCreateActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.List;

public class FavoritesSelectDialog extends BaseAlertDialog{
    private FragmentTitleAndBottomRecyclerViewBinding binding;
    /**
     * Created with the dialog, so its rows persist between loads; every branch of loadData takes
     * its item count as the list size before the new page arrives.
     */
    FavoritesAdapter favoritesAdapter = new FavoritesAdapter();
    /**
     * Passed with the page number to FavoritesService.list, and selects whose folders are
     * requested.
     */
    private final Long userId;

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Called on item tap with this dialog and the tapped folder. The dialog does not dismiss
     * itself, so closing it is up to the listener. When null, taps do nothing.
     */
    public OnSelectListener selectListener;

    public FavoritesSelectDialog(Context context, Long userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A transparent window background means only the inflated layout draws behind the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int h = QMUIDisplayHelper.getScreenHeight(getContext());
        // The height leaves the top fifth of the screen uncovered, e.g. a 2000px screen gives a
        // 1600px window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h - (h /5));
        window.setGravity(Gravity.BOTTOM);
        binding = FragmentTitleAndBottomRecyclerViewBinding.inflate(LayoutInflater.from(getContext()));
        // 标题
        binding.title.setTitle("选择收藏夹");
        // 初始化列表
        binding.singleRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.singleRecyclerView.setAdapter(favoritesAdapter);
        // A refresh starts over from page 1 and replaces the list. The adapter's state view is
        // switched off first, so an earlier empty or error view does not remain while new rows
        // load.
        binding.refresh.setOnRefreshListener(layout -> {
            setCurrentPage(1);
            favoritesAdapter.setStateViewEnable(false);
            loadData(false);
        });
        // Without a footer the layout could not end a load-more.
        binding.refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refresh.setOnLoadMoreListener(layout -> {
            // The page is advanced before the request, so loadData always asks for the page being
            // shown next; a failed request gives it back.
            incrCurrentPage();
            loadData(true);
        });
        // position indexes the adapter's current list, which loadData replaces on refresh and
        // extends on load-more.
        favoritesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectListener != null){
                selectListener.onSelect(this, favoritesAdapter.getItem(position));
            }
        });
        setContentView(binding.getRoot());
        binding.create.setText("创建收藏夹");
        // Opens the create screen and closes this dialog without waiting for a result, so a new
        // folder shows up only when this list is loaded again.
        binding.create.setOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), FavoritesCreateActivity.class));
            dismiss();
        });
        binding.cancel.setText("取消");
        binding.cancel.setOnClickListener(v -> dismiss());
        // 有本地缓存时使用缓存，否则触发刷新
        CacheFavoritesList localFavorites = new FavoritesCache(MMKVCache.get()).getLocalFavorites();
        if (localFavorites != null){
            List<FavoritesVO> favoritesVOList = localFavorites.getFavoritesVOList();
            // A cached but empty list shows no rows and sends no request; only a pull to refresh
            // loads from the server.
            if (Collections.isNotEmpty(favoritesVOList)){
                favoritesAdapter.setItems(favoritesVOList);
                favoritesAdapter.notifyItemRangeInserted(0, favoritesVOList.size());
            }
        }else {
             // autoRefresh runs the refresh listener above, so the first load goes through
             // loadData(false) with page 1.
             binding.refresh.autoRefresh();
        }
    }

    /**
     * Requests the current page and merges the reply into the adapter: false replaces the list and
     * true appends to it. Each path in both callbacks finishes the running gesture, or the
     * layout's indicator would keep spinning.
     */
    public void loadData(boolean isLoadMore){
        Retrofit2Builder.get(FavoritesService.class).list(userId, getCurrentPage()).enqueue(
                new TunineCallBack<PageResult<FavoritesVO>>() {
                    @Override
                    public void success(PageResult<FavoritesVO> result) {
                        // Read before any change, this count decides between the empty-state view
                        // and a toast, and it sizes the notify ranges below.
                        int originSize = favoritesAdapter.getItemCount();
                        if (!result.isSuccess()){
                            // A failed load-more gives back its page, so the next one asks for it
                            // again.
                            if (isLoadMore){
                                setCurrentPage(Integer.parseInt(getCurrentPage()) - 1);
                            }
                            binding.refresh.finishRefresh();
                            binding.refresh.finishLoadMore();
                            if (originSize == 0){
                                showEmptyList(favoritesAdapter, R.drawable._404, result.getMessage());
                            }else {
                                Toasts.info(result.getMessage());
                            }
                            return;
                        }
                        List<FavoritesVO> data = result.getData();
                        // An empty first page on an empty list shows the empty state instead of
                        // rows, and only the refresh is finished here.
                        if (originSize == 0 && Collections.isEmpty(data)){
                            showEmptyList(favoritesAdapter, R.drawable.empty_data, "没有收藏夹");
                            binding.refresh.finishRefresh();
                            return;
                        }
                        // hasFinish marks the last page. The layout is told no more data remains,
                        // so further load-more gestures stop, but the rows of this page are still
                        // applied below.
                        if (result.hasFinish()){
                            if (isLoadMore){
                                binding.refresh.finishLoadMoreWithNoMoreData();
                            }else {
                                binding.refresh.finishRefreshWithNoMoreData();
                            }
                        }
                        if (!isLoadMore){
                            // 刷新
                            binding.refresh.finishRefresh();
                            favoritesAdapter.setItems(result.getData());
                            // setItems replaces the list, so the rows both lists share are reported
                            // changed, rows past the old count as inserted and old rows past the
                            // new count as removed.
                            if (data.size() > originSize){
                                favoritesAdapter.notifyItemRangeInserted(originSize, data.size() - originSize);
                            } else if (data.size() < originSize){
                                favoritesAdapter.notifyItemRangeRemoved(data.size(), originSize - data.size());
                            }
                            // For example, with 5 old rows and 3 new ones, rows 3 to 4 are removed
                            // and rows 0 to 2 marked changed. With 0 old rows, only the insert
                            // runs.
                            if (originSize > 0){
                                favoritesAdapter.notifyItemRangeChanged(0, Math.min(originSize, data.size()));
                            }
                        }else {
                            // 加载更多
                            binding.refresh.finishLoadMore();
                            // addAll announces the appended range itself.
                            favoritesAdapter.addAll(result.getData());
                            if (!data.isEmpty()){
                                // Existing rows are redrawn; with no new data nothing is notified.
                                favoritesAdapter.notifyItemRangeChanged(0, originSize);
                            }
                        }
                    }

                    @Override
                    public void fail(String message) {
                        if (isLoadMore){
                            setCurrentPage(Integer.parseInt(getCurrentPage()) - 1);
                        }
                        if (favoritesAdapter.getItemCount() == 0){
                            showEmptyList(favoritesAdapter, R.drawable._404, message);
                            binding.refresh.finishRefresh();
                        }else {
                            binding.refresh.finishRefresh();
                            binding.refresh.finishLoadMore();
                            Toasts.info(message);
                        }
                    }
                }
        );
    }

    /**
     * The dialog itself is passed along with the picked folder so the listener can dismiss it.
     */
    public interface OnSelectListener{
        void onSelect(FavoritesSelectDialog dialog, FavoritesVO favoritesVO);
    }
}
