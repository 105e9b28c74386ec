/*
 * Shows a dialog anchored to the bottom of the screen that lists one user's albums page by page
 * and hands the tapped album to a listener. Pull-to-refresh sets the page counter kept in
 * BaseAlertDialog back to 1, and load-more advances it. Both then call loadData, which requests
 * that page from AlbumService. Its callback finishes the refresh layout's state and updates the
 * adapter's rows, or shows the error. A failure during load-more rolls the counter back. Selecting
 * an album does not dismiss the dialog; the listener gets the dialog so it can do that.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.album.AlbumSelectAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.FragmentTitleAndBottomRecyclerViewBinding;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.platform.album.AlbumCreateActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.List;

public class AlbumSelectDialog extends BaseAlertDialog {

    private FragmentTitleAndBottomRecyclerViewBinding binding;
    /**
     * Holds the rows. Its item count decides the notify ranges and whether an empty-state view or
     * a toast is shown.
     */
    AlbumSelectAdapter albumSelectAdapter = new AlbumSelectAdapter();
    /**
     * Passed unchanged to every AlbumService.pull request.
     */
    private final Long userId;
    public OnSelectListener selectListener;

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public AlbumSelectDialog(Context context, Long userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The height is the screen height minus a fifth: for example, 2000 - 400 = 1600 px.
        int windowHeight = QMUIDisplayHelper.getScreenHeight(getContext()) - QMUIDisplayHelper.getScreenHeight(getContext()) / 5;
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                windowHeight
        );
        window.setGravity(Gravity.BOTTOM);
        binding = FragmentTitleAndBottomRecyclerViewBinding.inflate(LayoutInflater.from(getContext()));

        binding.singleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.singleRecyclerView.setAdapter(albumSelectAdapter);

        // Passes the album at the tapped position to the listener. If no listener is set, taps do
        // nothing.
        albumSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.selectListener != null) {
                this.selectListener.onSelect(this, albumSelectAdapter.getItem(position));
            }
        });

        binding.title.setTitle("选择专辑");
        binding.singleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.singleRecyclerView.setAdapter(albumSelectAdapter);
        // A refresh starts again from page 1 and turns off any empty-state view, so that the list
        // itself shows while it reloads.
        binding.refresh.setOnRefreshListener(refreshLayout -> {
            setCurrentPage(1);
            albumSelectAdapter.setStateViewEnable(false);
            loadData(false);
        });

        // Load-more advances the stored page before requesting; the request below reads that
        // stored page. Without a footer the layout could not end a load-more.
        binding.refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refresh.setOnLoadMoreListener(refreshLayout -> {
            incrCurrentPage();
            loadData(true);
        });
        // The page is null until setCurrentPage runs. autoRefresh therefore starts the first load
        // through the refresh listener, which stores page 1 before loadData reads it.
        binding.refresh.autoRefresh();
        setContentView(binding.getRoot());
        binding.create.setText("创建专辑");
        // Starting the creation activity does not dismiss this dialog or reload its list.
        binding.create.setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), AlbumCreateActivity.class)));
        binding.cancel.setText("取消");
        binding.cancel.setOnClickListener(view -> this.dismiss());
    }

    /**
     * loadMore chooses between the refresh and load-more finish calls, and between replacing and
     * appending rows. The page requested is whatever the counter holds at the moment of the call.
     */
    private void loadData(boolean loadMore) {
        Retrofit2Builder.get(AlbumService.class)
                .pull(userId, getCurrentPage())
                .enqueue(new TunineCallBack<PageResult<AlbumVO>>() {
                    @Override
                    public void success(PageResult<AlbumVO> albumVOPageResult) {
                        // The row count is taken before setItems or addAll change it, because the
                        // notify ranges below are worked out from the old count.
                        int itemCount = albumSelectAdapter.getItemCount();
                        if (albumVOPageResult.isSuccess()) {
                            List<AlbumVO> albumVOS = albumVOPageResult.getData();
                            // The empty-state view appears only when the list was already empty
                            // and this page brought no albums. An empty page that arrives while
                            // rows are present falls through to the normal path.
                            if (itemCount == 0 && Collections.isEmpty(albumVOS)) {
                                showEmptyList(albumSelectAdapter, R.drawable.empty_data, "没有创建专辑");
                                binding.refresh.finishRefresh();
                                return;
                            }

                            // hasFinish marks the last page. The no-more-data variants stop
                            // further load-more, and the finish calls below still run afterward.
                            if (albumVOPageResult.hasFinish()) {
                                if (loadMore) {
                                    binding.refresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    binding.refresh.finishRefreshWithNoMoreData();
                                }
                            }

                            // A refresh replaces all rows: rows past the old count are notified
                            // as inserted, old rows past the new count as removed, and the
                            // positions both share as changed.
                            if (!loadMore) {
                                binding.refresh.finishRefresh();
                                albumSelectAdapter.setItems(albumVOPageResult.getData());
                                // Example: 10 old rows and 30 new ones give an insert at 10 for 20
                                // rows and a change of rows 0 to 9. 30 old rows and 5 new ones
                                // give a removal at 5 for 25 rows and a change of rows 0 to 4.
                                if (albumVOS.size() > itemCount) {
                                    albumSelectAdapter.notifyItemRangeInserted(itemCount, albumVOS.size() - itemCount);
                                } else if (albumVOS.size() < itemCount) {
                                    albumSelectAdapter.notifyItemRangeRemoved(albumVOS.size(), itemCount - albumVOS.size());
                                }
                                if (itemCount > 0) {
                                    albumSelectAdapter.notifyItemRangeChanged(0, Math.min(itemCount, albumVOS.size()));
                                }
                            } else {
                                binding.refresh.finishLoadMore();
                                // addAll announces the appended rows itself.
                                albumSelectAdapter.addAll(albumVOPageResult.getData());
                                if (!albumVOS.isEmpty()) {
                                    // The rows that were there before the append are also marked
                                    // changed, from 0 up to the old count. This is skipped when
                                    // the page returned nothing.
                                    albumSelectAdapter.notifyItemRangeChanged(0, itemCount);
                                }
                            }
                        } else {
                            // A failed load-more gives back its page, so the next one asks for it
                            // again.
                            if (loadMore) {
                                // Example: a failed request for page 3 sets the counter back to 2,
                                // so the next load-more asks for 3 again.
                                setCurrentPage(Integer.parseInt(getCurrentPage()) - 1);
                            }
                            binding.refresh.finishRefresh();
                            binding.refresh.finishLoadMore();
                            // With no rows, the server's message fills the empty-state view.
                            // Otherwise the existing rows stay and the message appears as a toast.
                            if (albumSelectAdapter.getItemCount() == 0) {
                                showEmptyList(albumSelectAdapter, R.drawable._404, albumVOPageResult.getMessage());
                            } else {
                                Toasts.info(albumVOPageResult.getMessage());
                            }
                        }
                    }

                    @Override
                    public void fail(String message) {
                        // fail gets only a message. Like an unsuccessful result, it gives back the
                        // page when the call was a load-more.
                        if (loadMore) {
                            setCurrentPage(Integer.parseInt(getCurrentPage()) - 1);
                        }
                        if (albumSelectAdapter.getItemCount() == 0) {
                            showEmptyList(albumSelectAdapter, R.drawable._404, message);
                            binding.refresh.finishRefresh();
                        } else {
                            binding.refresh.finishRefresh();
                            binding.refresh.finishLoadMore();
                            Toasts.info(message);
                        }
                    }
                });
    }

    /**
     * Called with the tapped album and the dialog itself, so the caller can close the dialog after
     * choosing.
     */
    public interface OnSelectListener {
        void onSelect(AlbumSelectDialog selectDialog, AlbumVO albumVO);
    }
}
