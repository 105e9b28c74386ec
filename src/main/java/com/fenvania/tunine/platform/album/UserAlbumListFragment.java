/*
 * Pages through albums in a two-column grid: either one user's albums or albums matching a search
 * text, chosen by which constructor built the fragment. Pull-to-refresh resets to page 1 and
 * clears the list, while load-more advances the page; both then call load. The reply appends items
 * and ends the refresh layout's current gesture. The page counter lives in BaseFragment and both
 * paths share it, so a refresh must reset it before loading.
 */
package com.fenvania.tunine.platform.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.album.AlbumListAdapter;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.FragmentSingleRecyclerViewBinding;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.platform.BaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class UserAlbumListFragment extends BaseFragment {
    //用户专辑列表
    private AlbumListAdapter albumAdapter;
    //grid
    StaggeredGridLayoutManager gridLayoutManager;
    private FragmentSingleRecyclerViewBinding binding;
    private Long userId;
    private String keywords;

    public UserAlbumListFragment() {
    }

    /**
     * Each constructor stores only its own key, so the other field reads back as null in onCreate,
     * and load uses that null to pick the request.
     */
    public UserAlbumListFragment(final Long userId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("userId", userId);
        setArguments(arguments);
    }

    public UserAlbumListFragment(final String keywords) {
        Bundle arguments = new Bundle();
        arguments.putString("keywords", keywords);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no Bundle was set, so the no-arg constructor only works
        // when saved arguments are supplied.
        userId = (Long) requireArguments().getSerializable("userId");
        keywords = requireArguments().getString("keywords");
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        albumAdapter = new AlbumListAdapter();
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.singleRecyclerView.setLayoutManager(gridLayoutManager);
        binding.singleRecyclerView.setAdapter(albumAdapter);
        setCurrentPage(1);
        binding.singleRecyclerRefreshView.setOnRefreshListener((refreshLayout) -> {
            // Order matters: the page returns to 1 and the old items are removed before the
            // request, so the reply's items start a fresh list instead of being appended to stale
            // ones.
            setCurrentPage(1);
            final int itemCount = albumAdapter.getItemCount();
            albumAdapter.setItems(new ArrayList<>());
            // Skipped for an empty list, where there is no range to remove.
            if (itemCount != 0) {
                albumAdapter.notifyItemRangeRemoved(0, itemCount);
            }
            load();
        });
        // a load-more ends (or reaches the last page) only on a layout with a footer
        binding.singleRecyclerRefreshView.setRefreshFooter(new ClassicsFooter(view.getContext()));
        binding.singleRecyclerRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page moves on before the request, e.g. from 1 to 2 after the first page.
                incrCurrentPage();
                load();
            }
        });
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        binding.singleRecyclerRefreshView.autoRefresh();
    }

    private void load() {
        binding.singleRecyclerView.setLayoutManager(gridLayoutManager);
        final AlbumService service = Retrofit2Builder.get(AlbumService.class);
        // A non-null userId wins; otherwise the search text is sent, which may itself be null.
        final Call<PageResult<AlbumVO>> pull = this.userId == null ? service.pull(keywords, getCurrentPage()) : service.pull(this.userId, getCurrentPage());
        pull.enqueue(new TunineCallBack<PageResult<AlbumVO>>() {
            @Override
            public void success(final PageResult<AlbumVO> result) {
                //这里的刷新是相对用户下拉刷新列表
                if (!result.isSuccess()) {
                    // A failed result ends the refresh or load-more and shows the server message as
                    // the empty view, even over items already loaded.
                    binding.singleRecyclerRefreshView.finishRefresh();
                    binding.singleRecyclerRefreshView.finishLoadMore();
                    showEmptyList(albumAdapter, R.drawable.empty_data, result.getMessage());
                    return;
                }
                // Count taken before adding, so it tells whether this reply brings the first data
                // in the list.
                final int itemCount = albumAdapter.getItemCount();
                final List<AlbumVO> albums = result.getData();
                // addAll announces the new items, appended after the old count.
                albumAdapter.addAll(albums);
                // Only a first page that comes back empty shows the empty view and stops
                // load-more; an empty later page just appends nothing.
                if (albums.isEmpty() && itemCount == 0) {
                    showEmptyList(albumAdapter, R.drawable.empty_data, "没有找到相关专辑");
                    binding.singleRecyclerRefreshView.finishLoadMoreWithNoMoreData();
                }
                binding.singleRecyclerRefreshView.finishRefresh();
                binding.singleRecyclerRefreshView.finishLoadMore();
                // hasFinish ends paging after the last page's items are shown.
                if (result.hasFinish()) {
                    binding.singleRecyclerRefreshView.setNoMoreData(true);
                }
            }

            @Override
            public void fail(String errorMessage) {
                Toasts.info(errorMessage);
                binding.singleRecyclerRefreshView.finishRefresh();
                binding.singleRecyclerRefreshView.finishLoadMore();
                // When a later page fails, the items already shown stay and only the toast
                // appears.
                if (albumAdapter.getItemCount() == 0) {
                    showEmptyList(albumAdapter, R.drawable.empty_data, errorMessage);
                }
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentSingleRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {

    }

}
