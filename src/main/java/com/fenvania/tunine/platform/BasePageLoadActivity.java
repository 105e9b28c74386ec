/*
 * Generic paged list screen: init inflates ActivityUserFansListBinding, and onCreate sets up the
 * toolbar, the refresh header and footer, this class as refresh and load-more listener, and the
 * subclass adapter. Each load asks the subclass for a Call built from the shared parameter map,
 * enqueues it, replaces or appends rows in the adapter, advances the page and lets finishLoad
 * settle the refresh layout and the state view. A refresh resets the page to 1 first; load-more
 * sends whatever page the map holds.
 */
package com.fenvania.tunine.platform;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.databinding.ActivityUserFansListBinding;
import com.fenvania.tunine.datasource.PageResult;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public abstract class BasePageLoadActivity<D, A extends BaseQuickAdapter<D, ?>> extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Assigned in init(), which super.onCreate calls, so it is already set when the lines after
     * super.onCreate use it.
     */
    protected ActivityUserFansListBinding binding;
    /**
     * Assigned only after super.onCreate returns, so it is still null during initView; loads must
     * start after onCreate has set it.
     */
    private A adapter;

    @Override
    protected View init() {
        binding = ActivityUserFansListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); //显示返回键
        }
        // 设置下拉刷新监听器
        binding.content.singleRecyclerRefreshView.setRefreshHeader(new ClassicsHeader(this));
        binding.content.singleRecyclerRefreshView.setRefreshFooter(new ClassicsFooter(this));
        binding.content.singleRecyclerRefreshView.setOnRefreshListener(this);
        binding.content.singleRecyclerRefreshView.setOnLoadMoreListener(this);
        adapter = getAdapter();
        binding.content.singleRecyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Keeps the current params, so the request carries the page advanced by the last
        // successful load.
        loadPhotoData(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Hides the old state view and restarts from page 1 before loading again.
        adapter.setStateViewEnable(false);
        setCurrentPage(1);
        loadPhotoData(false);
    }

    protected void loadPhotoData(final boolean isLoadMore) {
        adapter.setStateViewEnable(false);
        Call<PageResult<D>> call = getCall(getParamMaps());
        call.enqueue(new TunineCallBack<PageResult<D>>() {
            @Override
            public void success(PageResult<D> data) {
                if (data.isSuccess()) {
                    Long currentPage = data.getPage();
                    int itemCount = adapter.getItemCount();
                    List<D> pageList = data.getData();
                    // An empty page with no rows shown goes to finishLoad as a last page that
                    // isn't load-more, so the empty_data view shows the text and loading ends with
                    // no more data.
                    if (Collections.isEmpty(pageList) && itemCount == 0) {
                        finishLoad(false, false, "当前没有数据", true);
                        return;
                    }
                    // A refresh replaces the rows; the notifications cover the added or dropped
                    // tail and the old rows that were reused.
                    if (!isLoadMore) {
                        adapter.setItems(pageList);
                        // Trace: 10 old rows and 4 new ones remove positions 4 to 9 and change 0
                        // to 3; 3 old and 8 new insert 3 to 7 and change 0 to 2.
                        if (pageList.size() > itemCount) {
                            adapter.notifyItemRangeInserted(itemCount, pageList.size() - itemCount);
                        } else if (pageList.size() < itemCount) {
                            adapter.notifyItemRangeRemoved(pageList.size(), itemCount - pageList.size());
                        }
                        if (itemCount > 0) {
                            adapter.notifyItemRangeChanged(0, Math.min(itemCount, pageList.size()));
                        }
                    } else {
                        adapter.addAll(pageList);
                        if (!pageList.isEmpty()) {
                            // This change notice covers only the rows present before the append,
                            // e.g. 30 old rows give positions 0 to 29; an empty page sends none.
                            adapter.notifyItemRangeChanged(0, itemCount);
                        }
                    }
                    // Advanced only after a successful page, e.g. "1" becomes "2", so a failed
                    // load retries the same page.
                    incrCurrentPage();
                    // Long.equals compares the reply's page with its page count, e.g. page 3 of 3
                    // marks the last page.
                    finishLoad(isLoadMore, true, data.getMessage(), currentPage.equals(data.getPageCount()));
                } else {
                    // A reply whose isSuccess is false is handled like a failure, never as the
                    // last page.
                    finishLoad(isLoadMore, false, data.getMessage(), false);
                }
            }

            @Override
            public void fail(String message) {
                finishLoad(isLoadMore, false, message, false);
            }
        });
    }

    protected abstract A getAdapter();

    /**
     * Gets the live map on each load; since a Retrofit Call runs only once, a new Call is needed
     * every time.
     */
    protected abstract Call<PageResult<D>> getCall(HashMap<String, String> paramsMap);


    protected void finishLoad(boolean isLoadMore, boolean success, String message, boolean isLastPage) {
        // The last page ends with finishLoadMoreWithNoMoreData and returns; for a refresh, the
        // empty_data view is set first with the message.
        if (isLastPage) {
            if (!isLoadMore) {
                showEmptyList(adapter, R.drawable.empty_data, message);
            }
            binding.content.singleRecyclerRefreshView.finishLoadMoreWithNoMoreData();
            return;
        }
        if (isLoadMore) {
            binding.content.singleRecyclerRefreshView.finishLoadMore(success);
        } else {
            binding.content.singleRecyclerRefreshView.finishRefresh(success);
        }
        // With no rows, a failed load shows the _404 image and a successful one shows empty_data
        // and stops further load-more; with rows, the state view is hidden.
        int itemCount = adapter.getItems().size();
        if (itemCount == 0 && !success) {
            showEmptyList(adapter, R.drawable._404, message);
        } else if (itemCount == 0) {
            showEmptyList(adapter, R.drawable.empty_data, message);
            binding.content.singleRecyclerRefreshView.finishLoadMoreWithNoMoreData();
        } else {
            adapter.setStateViewEnable(false);
        }
    }
}
