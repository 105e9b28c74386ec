/*
 * Shows the locally stored gallery history as a two-column staggered grid and opens the gallery
 * viewer on a tapped photo. onCreate loads the history list from an MMKV-backed cache. If that
 * list is empty it shows a placeholder; otherwise it fills the adapter and installs a click
 * listener. On a tap the listener rebuilds the photo list from the adapter items and hands it,
 * with the tapped photo's index, to GalleryActivity through a sticky EventBus event.
 */
package com.fenvania.tunine.platform.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.main.push.MainPhotoPushAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.databinding.ActivityHistoryBinding;
import com.fenvania.tunine.datasource.cache.BaseListCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.gallery.GalleryHistoryManager;
import com.fenvania.tunine.datasource.event.gallery.NewDataPostEvent;
import com.fenvania.tunine.datasource.service.photo.IPhotoItem;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.platform.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GalleryHistoryActivity extends BaseActivity {
    private ActivityHistoryBinding binding;
    private MainPhotoPushAdapter photoPushAdapter;

    @Override
    protected View init() {
        // onCreate reads binding right after super.onCreate, so this inflation must have run by
        // then.
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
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
        setSupportActionBar(binding.mainMessageToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle("历史记录");

        photoPushAdapter = new MainPhotoPushAdapter();
        // Pull-to-refresh is off and the footer is marked as having no more data, since the whole
        // history comes from the cache in one read.
        binding.mainMessageRefreshLayout.setEnableRefresh(false);
        binding.mainMessageRefreshLayout.setNoMoreData(true);

        BaseListCache<GalleryHistoryManager> cache = new BaseListCache<>(MMKVCache.get(), GalleryHistoryManager.class);
        GalleryHistoryManager galleryHistoryManager = cache.get();
        // With nothing cached yet, a fresh manager is created and given this cache; a manager read
        // back from the cache is used as it is.
        if (galleryHistoryManager == null) {
            galleryHistoryManager = new GalleryHistoryManager();
            galleryHistoryManager.setBaseListCache(cache);
        }
        List<PhotoStatusesVO> photoStatusesVOList = galleryHistoryManager.sortGetAll();

        binding.mainHistoryRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.mainHistoryRecyclerView.setAdapter(photoPushAdapter);
        // On an empty or null list the placeholder is shown and the method returns before any
        // click listener is set, so taps then do nothing.
        if (Collections.isEmpty(photoStatusesVOList)) {
            showEmptyList(photoPushAdapter, R.drawable.empty_data, "没有历史记录");
            return;
        }
        photoPushAdapter.addAll(photoStatusesVOList);
        photoPushAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<IPhotoItem> datas = adapter.getItems();
            if (Collections.isEmpty(datas)) {
                return;
            }
            IPhotoItem item = datas.get(position);
            List<PhotoStatusesVO> photoList = new ArrayList<>();
            // index counts only PhotoStatusesVO items, so it is the tapped photo's position in
            // photoList, not its adapter position: for items [A, X, B] where X is another
            // IPhotoItem type, tapping B (position 2) gives photoList [A, B] and index 1.
            int index = 0;
            for (IPhotoItem photoItem : datas) {
                if (!(photoItem instanceof PhotoStatusesVO)) {
                    continue;
                }
                PhotoStatusesVO photoStatusesVO = (PhotoStatusesVO) photoItem;
                // Matched by reference, so the exact tapped object is found even if another item
                // would compare equal.
                if (item == photoStatusesVO) {
                    index = photoList.size();
                }
                photoList.add(photoStatusesVO);
            }
            // A sticky event is kept by EventBus after posting, so a subscriber that registers
            // later still receives it; it is posted before the next activity is started.
            EventBus.getDefault().postSticky(new NewDataPostEvent(photoList, index));
            startActivity(new Intent(this, GalleryActivity.class));
        });
    }
}
