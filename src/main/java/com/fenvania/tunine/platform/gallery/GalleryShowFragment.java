/*
 * Displays one gallery item's cover image in a photo view. The item travels in the fragment
 * arguments rather than being set directly: the one-argument constructor stores it, onCreate reads
 * it back, and onViewCreated, which runs after onCreate, loads its cover URL.
 */
package com.fenvania.tunine.platform.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.databinding.FragmentGalleryShowBinding;
import com.fenvania.tunine.platform.BaseFragment;

public class GalleryShowFragment extends BaseFragment {
    private FragmentGalleryShowBinding binding;
    private GalleryItem galleryItem;

    public GalleryShowFragment() {
    }

    /**
     * Keeping the item in arguments lets it survive recreation, since the framework rebuilds
     * fragments through the empty constructor and restores their arguments.
     */
    public GalleryShowFragment(GalleryItem galleryItem) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("galleryItem", galleryItem);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were ever set, as when the empty constructor is
        // used directly.
        galleryItem = (GalleryItem) requireArguments().getSerializable("galleryItem");
    }

    public GalleryItem getGalleryItem() {
        return galleryItem;
    }

    @Override
    protected void init() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGalleryShowBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Images.load(getContext(), galleryItem.coverURL(), binding.galleryShowPhotoview);
    }
}
