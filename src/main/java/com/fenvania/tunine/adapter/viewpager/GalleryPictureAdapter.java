/*
 * Supplies ViewPager2 pages from a list of gallery items, building a new display fragment for a
 * position from the item stored there. The list can be replaced or appended to, and its size is
 * the page count; none of these methods notify the pager of changes.
 */
package com.fenvania.tunine.adapter.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.fenvania.tunine.platform.gallery.GalleryItem;
import com.fenvania.tunine.platform.gallery.GalleryShowFragment;

import java.util.ArrayList;
import java.util.List;

public class GalleryPictureAdapter extends FragmentStateAdapter {
    private List<GalleryItem> galleryItemList = new ArrayList<>();

    public GalleryPictureAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setGalleryItemList(List<GalleryItem> galleryItemList) {
        // The given list is kept by reference, so later add calls write into that same list
        // object.
        this.galleryItemList = galleryItemList;
    }

    public void add(List<GalleryItem> galleryItemList){
        this.galleryItemList.addAll(galleryItemList);
    }

    public void add(GalleryItem galleryItem){
        this.galleryItemList.add(galleryItem);
    }

    public List<GalleryItem> getGalleryItemList(){
        return galleryItemList;
    }

    public GalleryItem get(int i){
        return galleryItemList.get(i);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return new GalleryShowFragment(galleryItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return galleryItemList.size();
    }
}
