/*
 * Supplies FlowLayout with a count and one freshly inflated tag view per string; no view is
 * reused.
 */
package com.fenvania.tunine.common.view.flowLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvania.tunine.databinding.ItemGalleryImageInfoTagBinding;

import java.util.List;

/**
 * One tag view (item_gallery_image_info_tag) per tag for a FlowLayout.
 */
public class MainFlowLayoutAdapter {

    /**
     * Kept by reference, so getCount reflects later changes to the list, though FlowLayout only
     * reads it in setAdapter.
     */
    private final List<String> tags;

    public MainFlowLayoutAdapter(List<String> tags) {
        this.tags = tags;
    }

    public int getCount() {
        return tags.size();
    }

    public View getView(int position, ViewGroup parent) {
        // Inflated against the parent for its layout params but not attached; FlowLayout adds it.
        ItemGalleryImageInfoTagBinding binding = ItemGalleryImageInfoTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.tagTitle.setText(tags.get(position));
        return binding.getRoot();
    }
}
