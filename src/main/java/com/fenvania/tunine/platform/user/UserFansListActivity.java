/*
 * Shows either the followers or the followed users of one user, chosen by the UserFans record held
 * in the MMKV cache. onCreate reads that record to set the title and the userId request parameter,
 * then starts a refresh. onRefresh resets the page counter to 1, and onLoadMore keeps it. Both
 * call loadPhotoData, which picks the followers or followees request, merges the returned page
 * into the single adapter and advances the page. finishLoad then closes the refresh or load-more
 * animation and chooses between an empty view, an error view and the list. The page counter and
 * the parameter map live in BaseActivity and are shared by every request.
 */
package com.fenvania.tunine.platform.user;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.user.UserListAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivityUserFansListBinding;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.FansUserCache;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.BaseActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserFansListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Set in init(); onCreate reads it after super.onCreate.
     */
    private ActivityUserFansListBinding binding;
    /**
     * The one adapter kept across refreshes and load-mores; its item count before a response sets
     * the ranges passed to the notify calls.
     */
    private UserListAdapter userListAdapter = new UserListAdapter();

    @Override
    protected View init() {
        binding = ActivityUserFansListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the cached record is gone, this returns before the toolbar, adapter and listeners are
        // set, so no request is ever made.
        FansUserCache.UserFans userFans = new FansUserCache(MMKVCache.get()).get();
        if (userFans == null) {
            Toasts.info("数据丢失");
            return;
        }
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (userFans.isFollower()) {
            setTitle("粉丝列表");
        } else {
            setTitle("关注列表");
        }
        // Both the followers and the followees request read this userId from the shared parameter
        // map.
        putParam("userId", String.valueOf(userFans.getUserId()));
        binding.content.singleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.content.singleRecyclerView.setAdapter(userListAdapter);
        binding.content.singleRecyclerRefreshView.setRefreshHeader(new ClassicsHeader(this));
        binding.content.singleRecyclerRefreshView.setRefreshFooter(new ClassicsFooter(this));
        binding.content.singleRecyclerRefreshView.setOnRefreshListener(this);
        binding.content.singleRecyclerRefreshView.setOnLoadMoreListener(this);
        // Fires onRefresh, which loads page 1.
        binding.content.singleRecyclerRefreshView.autoRefresh();
    }

    /**
     * Reads the cached record again on each call, so a refresh or load-more after it is cleared
     * stops with a toast.
     */
    protected void loadPhotoData(final boolean isMore) {
        FansUserCache.UserFans userFans = new FansUserCache(MMKVCache.get()).get();
        if (userFans == null) {
            Toasts.info("数据丢失");
            return;
        }
        userListAdapter.setStateViewEnable(false);
        UserService service = Retrofit2Builder.get(UserService.class);

        TunineCallBack<PageResult<UserVO>> callback = new TunineCallBack<PageResult<UserVO>>() {
            @Override
            public void success(PageResult<UserVO> data) {
                if (!data.isSuccess()) {
                    finishLoad(isMore, false, data.getMessage(), false);
                    return;
                }
                // Read before incrCurrentPage, so it is the number of the page just received; when
                // it equals the page count, no more pages are offered.
                Long currentPage = data.getPage();
                int size = userListAdapter.getItemCount();
                List<UserVO> users = data.getData();
                //第一次加载进来
                if (Collections.isEmpty(users) && size == 0) {
                    finishLoad(false, false, "当前没有数据", true);
                    return;
                }
                boolean isSuccess = true;
                //刷新
                if (!isMore) {
                    // On refresh the new page replaces the items, and the notify calls reconcile
                    // the old count with the new one. For example, with 5 rows held and 3
                    // received, rows 3 to 4 are reported removed and rows 0 to 2 changed.
                    userListAdapter.setItems(users);
                    if (users.size() > size) {
                        userListAdapter.notifyItemRangeInserted(size, users.size() - size);
                    } else if (users.size() < size) {
                        userListAdapter.notifyItemRangeRemoved(users.size(), size - users.size());
                    }
                    if (size > 0) {
                        userListAdapter.notifyItemRangeChanged(0, Math.min(size, users.size()));
                    }
                } else {
                    userListAdapter.addAll(users);
                    if (!users.isEmpty()) {
                        userListAdapter.notifyItemRangeChanged(0, size);
                    }
                }
                // Advanced only after a successful response, so a failed load-more retries the
                // same page.
                incrCurrentPage();
                // The last argument is true only when the page just received is the last one,
                // which ends load-more.
                finishLoad(isMore, isSuccess, data.getMessage(), currentPage.equals(data.getPageCount()));
            }

            @Override
            public void fail(String message) {
                finishLoad(isMore, false, message, false);
            }
        };
        if (userFans.isFollower()) {
            service.getFollowers(getParamMaps()).enqueue(callback);
        } else {
            service.getFolloweess(getParamMaps()).enqueue(callback);
        }
    }

    /**
     * isLess means no more pages. It shows the empty view only on refresh, then blocks further
     * load-more and returns without the finishRefresh or finishLoadMore calls below. Otherwise,
     * with no items held, a failure shows the 404 image and a success shows the empty image and
     * blocks load-more.
     */
    protected void finishLoad(boolean isMore, boolean isSuccess, String mess, boolean isLess) {
        if (isLess) {
            if (!isMore) {
                showEmptyList(userListAdapter, R.drawable.empty_data, mess);
            }
            binding.content.singleRecyclerRefreshView.finishLoadMoreWithNoMoreData();
            return;
        }
        if (isMore) {
            binding.content.singleRecyclerRefreshView.finishLoadMore(isSuccess);
        } else {
            binding.content.singleRecyclerRefreshView.finishRefresh(isSuccess);
        }
        int size = userListAdapter.getItems().size();
        if (size == 0 && !isSuccess) {
            showEmptyList(userListAdapter, R.drawable._404, mess);
        } else if (size == 0) {
            showEmptyList(userListAdapter, R.drawable.empty_data, mess);
            binding.content.singleRecyclerRefreshView.finishLoadMoreWithNoMoreData();
        } else {
            userListAdapter.setStateViewEnable(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadPhotoData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page before loading, so the response replaces the list instead of
        // extending it.
        setCurrentPage(1);
        userListAdapter.setStateViewEnable(false);
        loadPhotoData(false);
    }
}
