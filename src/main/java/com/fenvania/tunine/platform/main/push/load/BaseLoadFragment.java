/*
 * Loads pages of photo statuses into a two-column staggered grid with pull-to-refresh and
 * load-more, and links the grid to the gallery screen through EventBus. A refresh resets the page
 * to 1 and replaces the adapter's items, while a load-more appends them. Both go through
 * loadPhotoData, whose callback reports back through finishLoad to stop the refresh layout and
 * pick the empty-state view. Large pages may get a tag title card inserted among the photos, so
 * adapter positions and photo indexes differ. onClick turns a grid position into a photo index for
 * the sticky event the gallery reads, and onPageChange turns the gallery's photo index back into a
 * grid position. Subclasses set the request parameters and start the first load.
 */
package com.fenvania.tunine.platform.main.push.load;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.main.push.MainPhotoPushAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.databinding.FragmentSingleRecyclerViewBinding;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.event.gallery.GalleryChangeEvent;
import com.fenvania.tunine.datasource.event.gallery.NewDataPostEvent;
import com.fenvania.tunine.datasource.service.photo.IPhotoItem;
import com.fenvania.tunine.datasource.service.photo.PhotoService;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesLineQuery;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.datasource.service.photo.PhotoTitleVO;
import com.fenvania.tunine.platform.BaseFragment;
import com.fenvania.tunine.platform.gallery.GalleryActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页Push数据 页面处理
 */
public class BaseLoadFragment extends BaseFragment implements
        OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener<IPhotoItem> {

    /**
     * View binding set in onCreateView; the refresh layout and recycler view used by the methods
     * below come from it, so those methods assume the view has been created.
     */
    protected FragmentSingleRecyclerViewBinding binding;
    /*照片Push的Adapter*/
    public MainPhotoPushAdapter photoPushAdapter = new MainPhotoPushAdapter();

    public BaseLoadFragment() {
    }

    public BaseLoadFragment(PhotoStatusesLineQuery photoStatusesLineQuery) {
        this.putParamForObject(photoStatusesLineQuery);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSingleRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The isRegistered check keeps a second call from registering twice, which EventBus rejects
     * with an exception; unRegisterEvent mirrors the check.
     */
    public void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void init() {
        photoPushAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.singleRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.singleRecyclerView.setAdapter(this.photoPushAdapter);
        Context context = this.getContext();
        // Without a context the method returns here, after the adapter is set but before the
        // header, footer, refresh and load-more listeners and the item click listener are
        // installed.
        if (context == null) {
            return;
        }
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        binding.singleRecyclerRefreshView.setRefreshHeader(classicsHeader);
        binding.singleRecyclerRefreshView.setRefreshFooter(new ClassicsFooter(context));
        binding.singleRecyclerRefreshView.setEnableOverScrollDrag(true);//开启越界拖动
        binding.singleRecyclerRefreshView.setOnRefreshListener(this);//设置刷新监听
        binding.singleRecyclerRefreshView.setOnLoadMoreListener(this);//设置加载更多监听
        this.photoPushAdapter.setOnItemClickListener(this);//设置点击监听
    }

    /**
     * 加载照片数据
     *
     * @param isLoadMore 是否是加载更多请求
     */
    protected void loadPhotoData(boolean isLoadMore) {

        //隐藏空列表视图
        this.photoPushAdapter.setStateViewEnable(false);
        //创建照片新闻的Service请求
        PhotoService statusesService = Retrofit2Builder.get(PhotoService.class);
        //构建照片新闻的Service请求
        statusesService
                .getPhotoStatuses(this.getParamMaps())
                .enqueue(new TunineCallBack<PageResult<PhotoStatusesVO>>() {
                    // A result whose isSuccess is false ends the load as a failure with its
                    // message; only successful results reach onSuccess and the list update below.
                    @Override
                    public void success(PageResult<PhotoStatusesVO> result) {

                        //成功的回调情况
                        if (!result.isSuccess()) {
                            finishLoad(isLoadMore, false, result.getMessage(), false);
                            return;
                        } else {
                            onSuccess(result);
                        }
                        // Page number reported by the response, read before incrCurrentPage; it is
                        // compared with the page count at the end, so page 3 of 3 finishes with no
                        // more data.
                        Long currentPage = result.getPage();
                        // Item count before this page is applied, title cards included; it drives
                        // the notify ranges below.
                        int originSize = photoPushAdapter.getItemCount();
                        List<PhotoStatusesVO> data = result.getData();
                        // An empty page on an empty list counts as the end: finishLoad with
                        // noMoreData true shows the empty view and stops load-more, and the page
                        // counter is not advanced.
                        if (Collections.isEmpty(data) && originSize == 0) {
                            finishLoad(false, false, "当前没有数据", true);
                            return;
                        }
                        if (!isLoadMore) {
                            //首次加载或者刷新
                            photoPushAdapter.setItems(data);
                            // Example: 5 items shown, 8 returned gives an insert at 5 with count 3
                            // and a change over 0..4; 3 returned gives a removal at 3 with count 2
                            // and a change over 0..2.
                            if (data.size() > originSize) {
                                photoPushAdapter.notifyItemRangeInserted(originSize, data.size() - originSize);
                            } else if (data.size() < originSize) {
                                photoPushAdapter.notifyItemRangeRemoved(data.size(), originSize - data.size());
                            }
                            if (originSize > 0) {
                                photoPushAdapter.notifyItemRangeChanged(0, Math.min(originSize, data.size()));
                            }
                        } else {
                            //加载更多
                            photoPushAdapter.addAll(data);
                            // For load more, addAll announces the new block after the existing
                            // rows, which are rebound.
                            if (!data.isEmpty()) {
                                photoPushAdapter.notifyItemRangeChanged(0, originSize);
                            }
                        }
                        // detailSize is the list size after this page was applied; dataSize is
                        // this page alone.
                        int detailSize = photoPushAdapter.getItemCount(), dataSize = data.size();
                        // A title card is added only when the list holds more than 30 items and
                        // this page brought at least 30, so a short last page gets none.
                        if (detailSize > 30 && dataSize >= 30) {
                            Random random = new Random();
                            //随机选择一个下标
                            int randomIndex = random.nextInt(dataSize);
                            //根据小标选择当前的图
                            PhotoStatusesVO photoStatusesVO = data.get(randomIndex);
                            PhotoTitleVO photoTitleVO = new PhotoTitleVO();
                            photoTitleVO.setTags(photoStatusesVO.getTags());
                            // The card carries the tags of a randomly chosen photo from this page
                            // and goes in at detailSize minus that photo's index; with 60 items
                            // and index 7 it lands at position 53. It is a PhotoTitleVO, not a
                            // PhotoStatusesVO, which is why onClick and onPageChange skip
                            // non-photo items.
                            photoPushAdapter.add(detailSize - randomIndex, photoTitleVO);
                        }
                        // The counter moves on only after a page was applied, so a failed or
                        // unsuccessful request leaves the same page to be requested again.
                        incrCurrentPage();
                        finishLoad(isLoadMore, true, result.getMessage(), currentPage.equals(result.getPageCount()));
                    }

                    @Override
                    public void fail(String message) {
                        // A failed request ends the refresh or load-more as failed, and finishLoad
                        // shows the 404 view if the list is empty.
                        finishLoad(isLoadMore, false, message, false);
                    }
                });
    }

    /**
     * 回调处理父接口
     */
    protected void onSuccess(PageResult<PhotoStatusesVO> result) {

    }


    /**
     * 回调处理方法
     *
     * @param isLoadMore 是否是加载更多请求
     * @param isOk       请求是否成功
     * @param message    请求结果的消息
     * @param noMoreData 是否没有更多数据
     */
    protected void finishLoad(boolean isLoadMore, boolean isOk, String message, boolean noMoreData) {
        // With no more data, load-more is marked as finished with no more data and the method
        // returns before the plain finish calls; for a refresh-type call it also shows the
        // empty-data view.
        if (noMoreData) {
            if (!isLoadMore) {
                //不允许加载更多  空列表设置
                showEmptyList(photoPushAdapter, R.drawable.empty_data, message);
            }
            binding.singleRecyclerRefreshView.finishLoadMoreWithNoMoreData();
            return;
        }
        //结束加载更多或刷新
        if (isLoadMore) {
            binding.singleRecyclerRefreshView.finishLoadMore(isOk);
        } else {
            binding.singleRecyclerRefreshView.finishRefresh(isOk);
        }
        // The empty state follows from the list size: empty after a failure shows the 404 image
        // with the message, empty after success shows the empty-data image and marks no more data,
        // and a non-empty list hides the state view.
        int size = photoPushAdapter.getItems().size();
        if (size == 0 && !isOk) {
            //空列表设置
            showEmptyList(photoPushAdapter, R.drawable._404, message);
        } else if (size == 0) {
            //空列表设置
            showEmptyList(photoPushAdapter, R.drawable.empty_data, message);
            binding.singleRecyclerRefreshView.finishLoadMoreWithNoMoreData();
        } else {
            //隐藏空列表视图
            photoPushAdapter.setStateViewEnable(false);
        }
    }

    /**
     * 加载更多事件
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page at the current counter, which the last applied page advanced.
        this.loadPhotoData(true);
    }

    /**
     * 下拉刷新事件
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The counter returns to page 1 so the refresh reloads from the start, and the state view
        // stays hidden until the response decides it again.
        this.setCurrentPage(1);
        this.photoPushAdapter.setStateViewEnable(false);
        this.loadPhotoData(false);
    }

    /**
     * 点击事件
     *
     * @param adapter  点击的适配器对象
     * @param view     点击的视图
     * @param position 点击的位置
     */
    @Override
    public void onClick(BaseQuickAdapter<IPhotoItem, ?> adapter, View view, int position) {
        List<IPhotoItem> items = adapter.getItems();
        if (Collections.isEmpty(items)) {
            return;
        }
        // The gallery gets only photos, so title cards are dropped and the clicked item's index is
        // recounted among photos; with items photo, title, photo and a click at position 2,
        // newPosition is 1.
        IPhotoItem dataItem = items.get(position);
        //根据点击的位置换算坐标,重新算出index
        List<PhotoStatusesVO> photoStatusesVOList = new ArrayList<>();
        int newPosition = 0;
        for (IPhotoItem item : items) {
            if (!(item instanceof PhotoStatusesVO)) {
                continue;
            }
            PhotoStatusesVO photoStatusesVO = (PhotoStatusesVO) item;
            // Identity comparison finds the clicked object itself; if a title card was clicked, no
            // photo matches and newPosition stays 0.
            if (dataItem == photoStatusesVO) {
                newPosition = photoStatusesVOList.size();
            }
            photoStatusesVOList.add(photoStatusesVO);
        }
        //发送粘性事件
        NewDataPostEvent newDataPostEvent = new NewDataPostEvent(photoStatusesVOList, newPosition);
        // Posted sticky so GalleryActivity, started next, still receives the list and index when
        // it registers after the post.
        EventBus.getDefault().postSticky(newDataPostEvent);
        startActivity(new Intent(this.getContext(), GalleryActivity.class));
    }

    /**
     * 当指定索引改变的时候触发
     *
     * @param event 跳转的目标位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChange(GalleryChangeEvent event) {
        // The gallery index counts photos only; skip the title cards to find the grid position.
        int position = event.getPosition();
        List<IPhotoItem> items = photoPushAdapter.getItems();
        for (int i = 0, photos = 0; i < items.size(); i++) {
            // photos is incremented only for photo items, because && skips the increment
            // otherwise; with items photo, title, photo and gallery index 1, the loop stops at i
            // equal to 2. If no photo has that index, the raw gallery index is used.
            if (items.get(i) instanceof PhotoStatusesVO && photos++ == position) {
                position = i;
                break;
            }
        }
        binding.singleRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here as well stops onPageChange from scrolling a recycler view whose
        // fragment view is gone.
        EventBus.getDefault().unregister(this);
    }
}
