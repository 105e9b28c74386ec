/*
 * Builds the categories screen as one vertical RecyclerView whose adapter is put together by a
 * QuickAdapterHelper: a fixed search entry at the head, followed by sections built from an
 * AlbumCollect. At setup, any AlbumCollect saved in AlbumCache is rendered at once. firstLoad
 * triggers the refresh layout, whose listener fetches a fresh AlbumCollect through AlbumService. A
 * good response removes the sections after the search entry, saves the new collection to the cache
 * and rebuilds them, so the cache and the screen hold the same data. The toolbar menu opens a pop
 * menu that starts the publish-image or create-album screens.
 */
package com.fenvania.tunine.platform.main.classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.app.AppMessageAdapter;
import com.fenvania.tunine.adapter.recycler.base.RecyclerTitleItem;
import com.fenvania.tunine.adapter.recycler.main.classes.ClassSearchAdapter;
import com.fenvania.tunine.adapter.recycler.main.classes.ClassTagAdapter;
import com.fenvania.tunine.adapter.recycler.main.classes.ClassesAlbum2Adapter;
import com.fenvania.tunine.adapter.recycler.main.classes.ClassesBannerAdapter;
import com.fenvania.tunine.adapter.recycler.main.classes.ClassesUserAdapter;
import com.fenvania.tunine.adapter.recycler.main.classes.data.ClassesTitleItem;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.FragmentMainClassesBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.album.AlbumCache;
import com.fenvania.tunine.datasource.service.album.AlbumCollect;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.datasource.service.album.BannerVO;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.BaseFragment;
import com.fenvania.tunine.platform.album.AlbumCreateActivity;
import com.fenvania.tunine.platform.album.AlbumListActivity;
import com.fenvania.tunine.platform.app.AppMessageActivity;
import com.fenvania.tunine.platform.push.PushLocalPhotoActivity;
import com.fenvania.tunine.platform.search.SearchActivity;
import com.fenvania.tunine.platform.tag.TagListActivity;
import com.fenvania.tunine.platform.user.UserRecommendedActivity;

import java.util.List;

/**
 * 分类
 */
public class ClassesFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * Set in onCreateView; every other method reaches its views through it, so they rely on the
     * view having been inflated.
     */
    private FragmentMainClassesBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainClassesBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.mainClassesToolbar.setOnMenuItemClickListener(this);
    }

    /**
     * Does the one-time wiring: layout manager, search head, refresh listener and cache rendering.
     * The refresh listener captures this same helper, so refreshed sections go into the adapter
     * already attached to the RecyclerView.
     */
    @Override
    protected void init() {
        //网格布局 12列，每个item占满一行
        QuickGridLayoutManager gridLayoutManager = new QuickGridLayoutManager(getContext(), 12);
        // Every position returns the full 12 spans, so the grid acts as a single column and each
        // section takes a whole row; a span size of 6 would instead place two items side by side.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 12;
            }
        });
        binding.mainClassesRecyclerView.setLayoutManager(gridLayoutManager);
        // Auto load-more is off because this screen has no paging; each refresh ends in the
        // no-more-data state.
        binding.mainClassesRefreshLayout.setEnableAutoLoadMore(false);
        // The search entry is the helper's base adapter. clearAfterAdapters on refresh removes
        // only the sections added after it, so it stays at the top.
        ClassSearchAdapter topAdapter = new ClassSearchAdapter();
        topAdapter.setItem(new ClassesTitleItem("搜索", 17));
        topAdapter.setOnItemClickListener((a,view,position) -> {
            startActivity(new Intent(getContext(), SearchActivity.class));
        });
        QuickAdapterHelper helper = new QuickAdapterHelper.Builder(topAdapter)
                .build();
        //RecyclerView
        binding.mainClassesRecyclerView.setAdapter(helper.getAdapter());
        //刷新
        binding.mainClassesRefreshLayout.setOnRefreshListener(refreshLayout->{
            loadData(helper);
        });
        //读缓存
        AlbumCollect cache = new AlbumCache().getAlbumCollect();
        if (cache!=null){
            initData(helper,cache);
        }
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // Starts the refresh animation, which fires the listener set in init and so runs loadData.
        binding.mainClassesRefreshLayout.autoRefresh();
    }

    private void loadData(QuickAdapterHelper helper) {
        Retrofit2Builder.get(AlbumService.class)
                .collect()
                .enqueue(new TunineCallBack<Result<AlbumCollect>>() {
                    @Override
                    public void success(Result<AlbumCollect> data) {
                        // A response with isSuccess false is handled like a transport failure: the
                        // message is toasted, the indicator stops, and the sections already on
                        // screen stay as they are.
                        if (!data.isSuccess()) {
                            fail(data.getMessage());
                            return;
                        }
                        // Old sections are removed only here, after a good response, so a failed
                        // refresh keeps the current or cached content visible.
                        helper.clearAfterAdapters();
                        AlbumCollect albumCollect = data.getData();
                        // Saved before rendering, so the next start of the screen shows this same
                        // collection from the cache.
                        new AlbumCache().saveAlbumCollect(albumCollect);
                        initData(helper, albumCollect);
                        // Ending with the no-more-data state keeps the footer from asking for
                        // further pages; the whole screen comes from one request.
                        binding.mainClassesRefreshLayout.finishRefreshWithNoMoreData();
                    }
                    @Override
                    public void fail(String message) {
                        Toasts.info(R.drawable.ic_error,message);
                        binding.mainClassesRefreshLayout.finishRefreshWithNoMoreData();
                    }
        });
    }

    /**
     * Appends up to five sections in a fixed order: banners, hot users, recommended albums, hot
     * tags, then system messages. Each one is added only when its list is not empty. For example,
     * an AlbumCollect holding only users and tags yields two sections below the search entry.
     */
    private void initData(QuickAdapterHelper helper, AlbumCollect albumCollect) {
        Context context = getContext();
        // No context means the fragment is not attached to a host. Nothing is added then, since
        // the layout managers below need a context.
        if (context==null){
            return;
        }
        //1.广告列表
        List<BannerVO> banners = albumCollect.getBanners();
        if (Collections.isNotEmpty(banners)){
            ClassesBannerAdapter adapter = new ClassesBannerAdapter();
            adapter.setItem(banners);
            helper.addAfterAdapter(adapter);
        }
        //2.推荐关注用户列表
        List<UserVO> users = albumCollect.getUsers();
        if (Collections.isNotEmpty(users)){
            //[1]内容
            ClassesUserAdapter adapter = new ClassesUserAdapter();
            adapter.setItems(users);
            //[2]标题
            RecyclerTitleItem titleItem = new RecyclerTitleItem("热门用户", "看看最近那些用户在活跃", adapter, new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            titleItem.setBtnText("查看更多");
            titleItem.setBtnClick(v-> startActivity(UserRecommendedActivity.class));
            helper.addAfterAdapter(buildTitleAdapter(titleItem));
        }
        //3.热门最新图集
        List<AlbumVO> albums = albumCollect.getAlbums().getData();
        if (Collections.isNotEmpty(albums)){
            //[1]内容
            ClassesAlbum2Adapter adapter = new ClassesAlbum2Adapter();
            adapter.setItems(albums);
            //[2]标题
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            RecyclerTitleItem titleItem = new RecyclerTitleItem("推荐图集","",adapter,layoutManager);
            titleItem.setBtnText("查看全部");
            titleItem.setBtnClick(v->{
                startActivity(AlbumListActivity.class);
            });
            helper.addAfterAdapter(buildTitleAdapter(titleItem));
        }
        //4.热门话题列表
        ClassTagAdapter tagAdapter = new ClassTagAdapter();
        if (Collections.isNotEmpty(albumCollect.getTags())) {
            tagAdapter.setItems(albumCollect.getTags());
            // Three spans in horizontal orientation lay the tags out in three rows that scroll
            // sideways, each tag keeping its own width.
            StaggeredGridLayoutManager tagLayoutManager = new StaggeredGridLayoutManager(3, RecyclerView.HORIZONTAL);
            RecyclerTitleItem titleItem = new RecyclerTitleItem("热门话题", "", tagAdapter, tagLayoutManager);
            // Only the tag section gets the extra top and bottom padding of 20.
            titleItem.setPaddingTop(20);
            titleItem.setPaddingBottom(20);
            titleItem.setBtnText("更多");
            titleItem.setBtnClick(v->startActivity(TagListActivity.class));
            helper.addAfterAdapter(buildTitleAdapter(titleItem));
        }
        //5.系统推荐消息
        if (Collections.isNotEmpty(albumCollect.getMessages())){
            //[1]内容
            AppMessageAdapter adapter = new AppMessageAdapter();
            adapter.setItems(albumCollect.getMessages());
            //[2]标题
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            RecyclerTitleItem titleItem = new RecyclerTitleItem("推荐","",adapter,linearLayoutManager);
            titleItem.setBtnClick(v->startActivity(AppMessageActivity.class));
            titleItem.setBtnText("更多");
            helper.addAfterAdapter(buildTitleAdapter(titleItem));
        }
    }

    /**
     * Any toolbar menu item opens the same pop menu, anchored to that item's action view and shown
     * without an overlay. Returning false leaves the menu event unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PopMenu popMenu = new PopMenu();
        popMenu.setMenuList(new String[]{"发表图像","创建专辑"});
        popMenu.setOnMenuItemClickListener((dialog, text, index) -> {
            // The index follows the order of the menu array: 0 is publish image and 1 is create
            // album. Any other index does nothing.
            if (index==0){
                startActivity(PushLocalPhotoActivity.class);
            }else if (index==1){
                startActivity(AlbumCreateActivity.class);
            }
            return false;
        });
        popMenu.setBaseView(item.getActionView());
        popMenu.setOverlayBaseView(false);
        popMenu.show();
        return false;
    }

    /**
     * Starts an activity through the host context. When the fragment is detached, getContext is
     * null and the call does nothing instead of throwing.
     */
    private void startActivity(Class<?> zClass){
        Context context = getContext();
        if (context==null){
            return;
        }
        context.startActivity(new Intent(context,zClass));
    }

}
