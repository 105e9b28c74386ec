package com.fenvania.tunine.platform.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.databinding.FragmentGalleryShowBinding;
import com.fenvania.tunine.platform.BaseFragment;

public class GalleryShowFragment extends BaseFragment {
    private FragmentGalleryShowBinding binding;
    private final GalleryItem galleryItem;

    public GalleryShowFragment(GalleryItem galleryItem) {
        this.galleryItem = galleryItem;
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
