/*
 * Lists the logged-in user's favorites folders in a two-column staggered grid, with
 * pull-to-refresh and paged load-more. A page counter kept by the base fragment drives paging:
 * refresh resets it to 1, load-more advances it before onLoad asks FavoritesService for that page,
 * and a failed load-more steps it back. The first page of each good refresh is stored in
 * FavoritesCache and shown at setup, before the network answers. Clicking or long-pressing a
 * folder hands it to other screens through FavoritesCache rather than the Intent. The long-press
 * menu can also delete a folder on the server and drop its row.
 */
package com.fenvania.tunine.platform.main.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.favorites.FavoritesAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.FragmentMessageBinding;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.favorites.FavoritesCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.favorites.CacheFavoritesList;
import com.fenvania.tunine.datasource.service.favorites.FavoritesDTO;
import com.fenvania.tunine.datasource.service.favorites.FavoritesService;
import com.fenvania.tunine.datasource.service.favorites.FavoritesVO;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.platform.BaseFragment;
import com.fenvania.tunine.platform.favorites.FavoritesCreateActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.List;

/** 收藏夹 Fragment */
public class FavoritesFragment extends BaseFragment{

    /**
     * Set in onCreateView; every view access below goes through it.
     */
    private FragmentMessageBinding binding ;
    //收藏夹适配器
    private FavoritesAdapter favoritesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMessageBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paging starts at page 1.
        setCurrentPage(1);
        //创建收藏夹
        binding.mainMessageToolbar.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(getContext(),FavoritesCreateActivity.class));
            return false;
        });
    }

    /**
     * Loads one page for the current user. isMore selects which indicator is finished and whether
     * the results replace the list (refresh) or are appended to it (load-more).
     */
    private void onLoad(boolean isMore) {
        // The state view is switched off before each request; only the error and empty branches
        // call showEmptyList.
        favoritesAdapter.setStateViewEnable(false);
        FavoritesService favoritesService = Retrofit2Builder.get(FavoritesService.class);
        // The logged-in user comes from the MMKV-backed cache, and that user's id scopes the list
        // request.
        CurrentUserCache userCache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO login = userCache.getCurrent();
        // When no user is logged in, it ends the refresh or load-more indicator and loads nothing.
        if (login == null){
            if (isMore){
                binding.mainMessageRefreshLayout.finishLoadMore();
            }else {
                binding.mainMessageRefreshLayout.finishRefresh();
            }
            return;
        }
        Long userId = login.getUserId();
        favoritesService
                .list(userId,getCurrentPage())
                .enqueue(new TunineCallBack<PageResult<FavoritesVO>>() {
                    @Override
                    public void success(PageResult<FavoritesVO> data) {
                        // The indicator is finished first, so every branch below, early returns
                        // included, leaves the layout idle.
                        if (isMore){
                            binding.mainMessageRefreshLayout.finishLoadMore();
                        }else {
                            binding.mainMessageRefreshLayout.finishRefresh();
                        }
                        // The count is taken before any clearing. It sizes the removal range of a
                        // refresh.
                        int count = favoritesAdapter.getItemCount();
                        if (!data.isSuccess()){
                            // A failed load-more gives back its page, so the next one asks for it
                            // again.
                            if (isMore){
                                setCurrentPage(Integer.parseInt(getCurrentPage()) - 1);
                            }
                            // With no rows on screen the error appears as a placeholder. With rows
                            // present, the rows stay and only a toast is shown.
                            if (count==0){
                                showEmptyList(favoritesAdapter,R.drawable._404,data.getMessage());
                            }else {
                                Toasts.info(data.getMessage());
                            }
                            return;
                        }
                        // On the last page, the indicator that ran switches to the no-more-data
                        // state.
                        if (data.hasFinish()){//已经是最后一页
                            if (isMore){
                                binding.mainMessageRefreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                binding.mainMessageRefreshLayout.finishRefreshWithNoMoreData();
                            }
                        }
                        // A refresh replaces the list: the existing rows are cleared in place, and
                        // the count taken earlier sizes the removal. For example, 10 rows on
                        // screen gives notifyItemRangeRemoved(0, 10) before the new page is added.
                        if (!isMore){
                            List<FavoritesVO> list = favoritesAdapter.getItems();
                            if (Collections.isNotEmpty(list)){
                                list.clear();
                                favoritesAdapter.notifyItemRangeRemoved(0,count);
                            }
                        }
                        // A total of zero shows the empty state and also stops load-more, because
                        // no further pages exist; it clears the cached first page as well.
                        if (data.getTotal()==0L){
                            new FavoritesCache(MMKVCache.get()).saveLocalFavorites(null);
                            showEmptyList(favoritesAdapter,R.drawable.empty_data,"没有找到相关收藏夹");
                            binding.mainMessageRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        List<FavoritesVO> list = data.getData();
                        // Only a refresh writes the cache, so the cache holds the first page,
                        // which init reads back on the next setup.
                        if (!isMore) {
                            new FavoritesCache(MMKVCache.get()).saveLocalFavorites(new CacheFavoritesList(list));
                        }
                        // On refresh the page lands in the now-empty list; on load-more it is
                        // appended after the rows already shown.
                        favoritesAdapter.addAll(data.getData());
                    }
                    @Override
                    public void fail(String message) {
                        if (isMore){
                            setCurrentPage(Integer.parseInt(getCurrentPage()) - 1);
                            binding.mainMessageRefreshLayout.finishLoadMore();
                        }else {
                            binding.mainMessageRefreshLayout.finishRefresh();
                        }
                        // The count is read here to choose between the placeholder and a toast.
                        if (favoritesAdapter.getItemCount()==0){
                            showEmptyList(favoritesAdapter,R.drawable._404,message);
                        }else {
                            Toasts.info(message);
                        }
                    }
                });
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        binding.mainMessageRefreshLayout.autoRefresh();
    }

    @Override
    protected void init() {
        favoritesAdapter = new FavoritesAdapter();
        binding.mainMessageRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        binding.mainMessageRecyclerView.setAdapter(favoritesAdapter);
        binding.mainMessageRefreshLayout.setOnRefreshListener((p)->{
            // A refresh always restarts at page 1, whatever page load-more had reached.
            setCurrentPage(1);
            onLoad(false);
        });
        // a load-more ends (or reaches the last page) only on a layout with a footer
        binding.mainMessageRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.mainMessageRefreshLayout.setOnLoadMoreListener(p->{
            // The page is advanced before the request, for example from 1 to 2, and onLoad steps
            // it back if that page fails.
            incrCurrentPage();
            onLoad(true);
        });
        favoritesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The Intent carries no extras; the clicked folder is saved with saveThis just before
            // the start. The null check covers a position that has no item.
            Intent intent = new Intent(getActivity(), FavoritesInfoActivity.class);
            FavoritesVO vo = adapter.getItem(position);
            if (vo==null){
                Toasts.info("收藏夹数据异常");
                return;
            }
            new FavoritesCache(MMKVCache.get()).saveThis(vo);
            startActivity(intent);
        });
        //初始加载缓存
        CacheFavoritesList cache = new FavoritesCache(MMKVCache.get()).getLocalFavorites();
        if (cache!=null && Collections.isNotEmpty(cache.getFavoritesVOList())){
            favoritesAdapter.addAll(cache.getFavoritesVOList());
        }
        // Every path returns true, so the long press is consumed.
        favoritesAdapter.setOnItemLongClickListener(((baseQuickAdapter, view, position) -> {
            FavoritesVO vo = baseQuickAdapter.getItem(position);
            if (vo == null){
                Toasts.info("收藏夹数据异常");
                return true;
            }
            PopMenu popMenu = new PopMenu();
            popMenu.setMenuList(new String[]{"编辑", "删除"});
            popMenu.setOnMenuItemClickListener((dialog, text, index) -> {
                // The menu is dismissed first, so the edit screen or the delete dialog appears
                // without it.
                dialog.dismiss();
                if (index == 0) {
                    // Editing reuses the create screen; the folder to edit goes through
                    // saveEditCache rather than the Intent.
                    new FavoritesCache(MMKVCache.get()).saveEditCache(vo);
                    startActivity(new Intent(getContext(), FavoritesCreateActivity.class));
                }else if (index == 1){
                    // Deleting needs confirmation in a bottom dialog titled with the folder name;
                    // the server call runs only from the OK button.
                    BottomDialog.build()
                            .setTitle(vo.getTitle())
                            .setMessage("是否删除收藏夹?删除后不可恢复!")
                            .setOkButton("删除")
                            .setOkButton((baseDialog, v) -> {
                                FavoritesService service = Retrofit2Builder.get(FavoritesService.class);
                                // Only the folder id is filled in on the request object.
                                FavoritesDTO dto = new FavoritesDTO();
                                dto.setFavoritesId(vo.getFavoritesId());
                                service.delete(dto)
                                        .enqueue(new TunineCallBack<Result>() {
                                            @Override
                                            public void success(Result data) {
                                                if (data.isSuccess()){
                                                    // Removed by the folder itself, so a list that
                                                    // changed before the delete response arrived
                                                    // still loses the right row.
                                                    baseQuickAdapter.remove(vo);
                                                }else {
                                                    // When the server rejects the delete, the row stays
                                                    // and the server's message is shown.
                                                    Toasts.info(data.getMessage());
                                                }
                                            }
                                            @Override
                                            public void fail(String message) {
                                                Toasts.info(message);
                                            }
                                        });
                                return false;
                            })
                            .setCancelButton("取消")
                            .show();
                }
                return true;
            });
            popMenu.show();
            return true;
        }));
    }
}
