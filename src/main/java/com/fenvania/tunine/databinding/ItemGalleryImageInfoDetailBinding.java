/*
 * Wraps the item_gallery_image_info_detail layout, holding its ConstraintLayout root and two
 * MaterialTextViews. inflate builds the tree from R.layout.item_gallery_image_info_detail and
 * hands it to bind. bind returns a binding only when both text views are found, and throws
 * otherwise.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;

/** View binding for {@code item_gallery_image_info_detail.xml} resources. */
public final class ItemGalleryImageInfoDetailBinding implements ViewBinding {
  /**
   * The root that getRoot returns; bind stores it after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code R.id.gallery_info_detail} resource view of the root.
   */
  @NonNull
  public final MaterialTextView galleryInfoDetail;

  /**
   * The {@code R.id.gallery_info_title} resource view of the root.
   */
  @NonNull
  public final MaterialTextView galleryInfoTitle;

  /**
   * Private, so bind is the only way in, and it passes only views that passed its null checks.
   */
  private ItemGalleryImageInfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView galleryInfoDetail, @NonNull MaterialTextView galleryInfoTitle) {
    this.rootView = rootView;
    this.galleryInfoDetail = galleryInfoDetail;
    this.galleryInfoTitle = galleryInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is detached and gets no layout params from a container.
   */
  @NonNull
  public static ItemGalleryImageInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the parent only provides layout params during inflation;
   * addView attaches the root only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemGalleryImageInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_image_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the detail before the title, so when both are absent the exception names
   * gallery_info_detail.
   */
  @NonNull
  public static ItemGalleryImageInfoDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gallery_info_detail;
      MaterialTextView galleryInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (galleryInfoDetail == null) {
        break missingId;
      }

      id = R.id.gallery_info_title;
      MaterialTextView galleryInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryInfoTitle == null) {
        break missingId;
      }

      return new ItemGalleryImageInfoDetailBinding((ConstraintLayout) rootView, galleryInfoDetail,
          galleryInfoTitle);
    }
    // id is the one whose lookup returned null, turned into its package:id/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
