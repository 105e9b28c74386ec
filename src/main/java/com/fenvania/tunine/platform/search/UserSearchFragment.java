/*
 * Searches users by keyword and shows the results in a list with pull-to-refresh and load-more.
 * The keyword travels in the arguments bundle and is read in onCreate. onCreateView inflates the
 * binding, onViewCreated wires the adapter and both listeners, and firstLoad triggers the first
 * refresh. Both listeners go through load, which sends the keyword with the base class's parameter
 * map. When the reply arrives, load finishes the spinner, appends the rows, closes load-more on
 * the last page and shows an empty or error view when the list has no rows.
 */
package com.fenvania.tunine.platform.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.user.UserListAdapter;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.FragmentSingleRecyclerViewBinding;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.BaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 用户搜索
 */
public class UserSearchFragment extends BaseFragment {

    /**
     * 搜索关键字
     */
    private String keywords;

    private UserListAdapter userListAdapter;

    /**
     * The system calls this constructor on re-creation, and the keyword then comes from the saved
     * arguments bundle.
     */
    public UserSearchFragment() {
    }

    public UserSearchFragment(String keywords) {
        Bundle arguments = new Bundle();
        arguments.putString("keywords", keywords);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no bundle was set, so the fragment must be built with the
        // keyword constructor or restored by the system.
        keywords = requireArguments().getString("keywords");
    }

    /**
     * Set in onCreateView, which runs before onViewCreated, so the listeners and load can rely on
     * it.
     */
    private FragmentSingleRecyclerViewBinding binding;

    @Override
    protected void init() {
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // autoRefresh fires the refresh listener set in onViewCreated, so the first page takes the
        // same path as a pull-to-refresh.
        binding.singleRecyclerRefreshView.autoRefresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made each time the view is created, so no rows carry over from an
        // earlier view.
        userListAdapter = new UserListAdapter();
        binding.singleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.singleRecyclerView.setAdapter(userListAdapter);

        // 当前所在页码
        setCurrentPage(1);
        // 刷新监听
        binding.singleRecyclerRefreshView.setOnRefreshListener(refreshLayout -> {
            // The page goes back to 1 and the adapter is emptied before loading, so load sees an
            // empty adapter as a first page. The removal is announced only when rows existed; for
            // example, 20 rows give notifyItemRangeRemoved(0, 20).
            setCurrentPage(1);
            int size = userListAdapter.getItemCount();
            userListAdapter.setItems(new ArrayList<>());
            if (size != 0) {
                userListAdapter.notifyItemRangeRemoved(0, size);
            }
            load(false);
        });
        // 加载监听; a load-more ends (or reaches the last page) only on a layout with a footer
        binding.singleRecyclerRefreshView.setRefreshFooter(new ClassicsFooter(view.getContext()));
        binding.singleRecyclerRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves forward before the request, so each load-more asks for the
                // next page; a failed request moves it back.
                incrCurrentPage();
                load(true);
            }
        });

    }

    /**
     * 加载数据
     *
     * @param isMore 是否是加载更多，还是加载第一页
     */
    private void load(boolean isMore) {
        UserService userService = Retrofit2Builder.get(UserService.class);
        // 查询参数设置
        putParam("keywords", keywords);
        // The request carries every entry of the parameter map, including the keyword that was
        // just put.
        Call<PageResult<UserVO>> list = userService.getList(getParamMaps());
        // The adapter's state view is switched off while the request is out.
        userListAdapter.setStateViewEnable(false);
        list.enqueue(new TunineCallBack<PageResult<UserVO>>() {
            @Override
            public void success(PageResult<UserVO> result) {
                // The refresh or load-more spinner is stopped first, so it also stops when the
                // server reports an error.
                if (isMore) {
                    binding.singleRecyclerRefreshView.finishLoadMore();
                } else {
                    binding.singleRecyclerRefreshView.finishRefresh();
                }
                // The size before appending tells whether this was the first page.
                int size = userListAdapter.getItemCount();
                // A reply that reports failure shows the error view when there are no rows, or a
                // toast that leaves the rows on screen. A failed load-more also steps the page
                // back, for example from 3 to 2, so the next load-more asks for page 3 again.
                if (!result.isSuccess()) {
                    if (size == 0) { // 第一页加载出错
                        showEmptyList(userListAdapter, R.drawable._404, result.getMessage());
                    } else {
                        Toasts.info(result.getMessage());
                    }
                    if (isMore) {
                        setCurrentPage(Integer.parseInt(getCurrentPage()) - 1);
                    }
                    return;
                }
                List<UserVO> data = result.getData();
                userListAdapter.addAll(data);
                // 是否已加载全部数据
                if (result.hasFinish()) {
                    if (isMore) {
                        binding.singleRecyclerRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.singleRecyclerRefreshView.finishRefreshWithNoMoreData();
                    }
                }
                // 刷新的时候返回空数据
                if (size == 0 && data.isEmpty()) {
                    binding.singleRecyclerRefreshView.finishLoadMoreWithNoMoreData();
                    showEmptyList(userListAdapter, R.drawable.empty_data, "没有找到相关用户");
                }
            }

            @Override
            public void fail(String message) {
                // On a failed request the page counter steps back only for load-more, because a
                // refresh has already reset it to 1.
                if (isMore) {
                    binding.singleRecyclerRefreshView.finishLoadMore();
                    setCurrentPage(Integer.parseInt(getCurrentPage()) - 1);
                } else {
                    binding.singleRecyclerRefreshView.finishRefresh();
                }
                // This counts the rows at the moment of failure. With no rows the error view takes
                // the list's place; otherwise a toast keeps the existing rows visible.
                if (userListAdapter.getItemCount() == 0) {
                    showEmptyList(userListAdapter, R.drawable._404, message);
                } else {
                    Toasts.info(message);
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSingleRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

}
