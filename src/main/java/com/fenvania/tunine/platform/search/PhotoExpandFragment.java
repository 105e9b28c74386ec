/*
 * Shows one search source's photo results as a two-column staggered grid that pages through
 * PhotoService.getExpandGet. The params map holds type, keywords, page and pageSize.
 * Pull-to-refresh resets page to 1 and replaces the list. Load-more advances page first and
 * appends, and every failed load-more steps page back. firstLoad starts the first refresh through
 * autoRefresh, so the refresh listener set in onViewCreated must already exist. Tapping a photo
 * hands the whole loaded list and the tapped position on through a sticky EventBus event before
 * GalleryActivity is started.
 */
package com.fenvania.tunine.platform.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.search.ExpandSearchAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.FragmentSingleRecyclerViewBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.event.gallery.NewDataPostEvent;
import com.fenvania.tunine.datasource.service.photo.PhotoExpandVO;
import com.fenvania.tunine.datasource.service.photo.PhotoService;
import com.fenvania.tunine.platform.BaseFragment;
import com.fenvania.tunine.platform.gallery.GalleryActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PhotoExpandFragment extends BaseFragment {
    /**
     * Set in onCreateView; firstLoad and the network callbacks all reach the refresh layout and
     * grid through it, so they rely on the view having been created.
     */
    protected FragmentSingleRecyclerViewBinding binding;

    /**
     * The one request map shared by both listeners and both callbacks; loadData receives this same
     * map, so the page rollback in a callback edits the value the next request will send.
     */
    private final HashMap<String, String> params = new HashMap<>();

    // 列表请求数据Adapter
    private final ExpandSearchAdapter searchAdapter = new ExpandSearchAdapter();

    /**
     * The framework re-creates fragments through this empty constructor and restores the arguments
     * bundle, which onCreate then reads.
     */
    public PhotoExpandFragment() {
    }

    /**
     * Type and keywords go into the arguments bundle rather than fields, so they survive the
     * fragment being re-created.
     */
    public PhotoExpandFragment(String type,String keywords) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putString("keywords", keywords);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no bundle was set, so an instance
        // built with the empty constructor and never given arguments fails here.
        params.put("type", requireArguments().getString("type"));
        params.put("keywords", requireArguments().getString("keywords"));
        // Every source starts at page 1 with 30 items per request.
        params.put("page", "1");
        params.put("pageSize", "30");
    }


    @Override
    protected void init() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // 主动执行刷新获取首页数据
        binding.singleRecyclerRefreshView.autoRefresh();
    }

    /**
     * isLoadMore picks append versus replace and whether a failure rolls the page back; the
     * refresh layout is finished on every path so its header or footer stops spinning.
     */
    private void loadData(HashMap<String, String> params, boolean isLoadMore) {
        // 停用状态部件的触发事件
        searchAdapter.setStateViewEnable(false);
        Retrofit2Builder.get(PhotoService.class).getExpandGet(params)
                .enqueue(new TunineCallBack<Result<PhotoExpandVO>>() {
                    @Override
                    public void success(Result<PhotoExpandVO> result) {
                        // Read before the list changes, so it tells a first load (0) from a later
                        // one: with nothing shown a failure puts up an error view, otherwise only
                        // a toast appears and the loaded photos stay.
                        int oldCount = searchAdapter.getItemCount();
                        if (!result.isSuccess()) {
                            if (oldCount == 0) {
                                showEmptyList(searchAdapter, R.drawable._404, result.getMessage());
                            } else {
                                Toasts.info(R.drawable.ic_error, result.getMessage());
                            }
                            // A failed load-more asks for the same page again next time.
                            if (isLoadMore) {
                                // Undoes the listener's increment, for example page 3 back to 2.
                                params.put("page", String.valueOf(Integer.parseInt(params.get("page")) - 1));
                            }
                            binding.singleRecyclerRefreshView.finishRefresh();
                            binding.singleRecyclerRefreshView.finishLoadMore();
                            return;
                        }
                        PhotoExpandVO data = result.getData();
                        Integer pageCount = data.getPageCount();
                        // Objects.equals compares the boxed Integer values, not references. Page 4
                        // of pageCount 4 marks no more data so the footer stops loading more; page
                        // 2 of 4 turns load-more back on, which matters when a refresh follows an
                        // earlier last page.
                        if (Objects.equals(pageCount, data.getPage())) {
                            binding.singleRecyclerRefreshView.setNoMoreData(true);
                        } else {
                            binding.singleRecyclerRefreshView.setNoMoreData(false);
                        }
                        List<PhotoExpandVO.ExpandInfoVO> photoInfoList = data.getDatas();
                        if (isLoadMore) {
                            // An empty or missing page during load-more appends nothing, but the
                            // footer is still finished below.
                            if (Collections.isNotEmpty(photoInfoList) && !photoInfoList.isEmpty()) {
                                // addAll reports the new rows as inserted at the old end; the
                                // existing rows are then marked changed. For example, with 30
                                // shown and 30 added, this means insert 30..59 and change 0..29.
                                searchAdapter.addAll(photoInfoList);
                                searchAdapter.notifyItemRangeChanged(0, oldCount);
                                int size = photoInfoList.size();
                                if (oldCount == 0 && size == 0) {
                                    showEmptyList(searchAdapter, R.drawable.empty_data, "没有找到相关图像");
                                }
                            }
                            binding.singleRecyclerRefreshView.finishLoadMore();
                        } else {
                            // An empty first page shows the empty view and returns before
                            // setItems, so the adapter's items are not replaced on this path.
                            if (Collections.isEmpty(photoInfoList)) {
                                binding.singleRecyclerRefreshView.finishRefresh();
                                showEmptyList(searchAdapter, R.drawable.empty_data, "没有找到相关图像");
                                return;
                            }
                            int size = photoInfoList.size();
                            searchAdapter.setItems(photoInfoList);
                            // setItems replaces the whole list. Rows past the old count are
                            // reported as inserted, rows past the new count as removed, and the
                            // positions both share as changed. For example, 46 old and 30 new
                            // removes 16 at position 30 and changes 0..29.
                            if (size > oldCount) {
                                searchAdapter.notifyItemRangeInserted(oldCount, size - oldCount);
                            } else if (size < oldCount) {
                                searchAdapter.notifyItemRangeRemoved(size, oldCount - size);
                            }
                            if (oldCount > 0) {
                                searchAdapter.notifyItemRangeChanged(0, Math.min(oldCount, size));
                            }
                            binding.singleRecyclerRefreshView.finishRefresh();
                            if (oldCount == 0 && size == 0) {
                                showEmptyList(searchAdapter, R.drawable.empty_data, "没有找到相关图像");
                            }
                        }
                    }

                    @Override
                    public void fail(String message) {
                        // Counts the adapter at failure time, giving the same choice as an
                        // unsuccessful result: an error view when empty, a toast otherwise.
                        if (searchAdapter.getItemCount() == 0) {
                            showEmptyList(searchAdapter, R.drawable._404, message);
                        } else {
                            Toasts.info(R.drawable.ic_error, message);
                        }
                        // Same rollback as for an unsuccessful result, here for failures reported
                        // through fail.
                        if (isLoadMore) {
                            params.put("page", String.valueOf(Integer.parseInt(params.get("page")) - 1));
                        }
                        binding.singleRecyclerRefreshView.finishRefresh();
                        binding.singleRecyclerRefreshView.finishLoadMore();
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSingleRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
            }
        });
        // 两列纵向瀑布流显示
        binding.singleRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.singleRecyclerView.setAdapter(searchAdapter);
        // Both listeners pass the shared map, so a refresh always restarts from page 1 whatever
        // page load-more had reached.
        binding.singleRecyclerRefreshView.setOnRefreshListener(layout -> {
            // 刷新时从第一页开始
            params.put("page", "1");
            loadData(params, false);
        });
        // A load-more ends (or reaches the last page) only on a layout with a footer.
        binding.singleRecyclerRefreshView.setRefreshFooter(new ClassicsFooter(view.getContext()));
        binding.singleRecyclerRefreshView.setOnLoadMoreListener(layout -> {
            // 加载更多时页码加一
            String page = params.get("page");
            // A missing or blank page counts as 1, so the first load-more asks for page 2.
            if (Strings.isBlank(page)) {
                page = "1";
            }
            // The page number is advanced before the request and rolled back if it fails.
            params.put("page", String.valueOf(Integer.parseInt(page) + 1));
            loadData(params, true);
        });

        searchAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The event carries every loaded row, not only the visible ones, together with the
            // tapped position.
            List<PhotoExpandVO.ExpandInfoVO> items = adapter.getItems();
            // A sticky post keeps the last event of this type in EventBus, so a subscriber that
            // registers after the post still receives it.
            EventBus.getDefault().postSticky(new NewDataPostEvent(items, position));
            startActivity(new Intent(getContext(), GalleryActivity.class));
        });
    }
}
