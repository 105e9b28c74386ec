/*
 * Binds the view_gallery_item_header layout: a ConstraintLayout root holding five
 * AppCompatImageButtons, two MaterialButtons and a LinearLayoutCompat, all found by id. Inflating
 * hands the tree to bind. bind takes bottomMenuView directly from the root instead of searching
 * for it, then resolves the eight child ids in a fixed order. The constructor runs only when all
 * of them are found; otherwise a NullPointerException names the first missing id.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenvania.tunine.R;

public final class ViewGalleryItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomMenuView;

  @NonNull
  public final AppCompatImageButton galleryCollect;

  @NonNull
  public final AppCompatImageButton galleryDownload;

  @NonNull
  public final MaterialButton galleryEditDownload;

  @NonNull
  public final LinearLayoutCompat galleryEditGroupLayout;

  @NonNull
  public final MaterialButton galleryEditLike;

  @NonNull
  public final AppCompatImageButton galleryLike;

  @NonNull
  public final AppCompatImageButton galleryMore;

  @NonNull
  public final AppCompatImageButton gallerySimilar;

  private ViewGalleryItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomMenuView, @NonNull AppCompatImageButton galleryCollect,
      @NonNull AppCompatImageButton galleryDownload, @NonNull MaterialButton galleryEditDownload,
      @NonNull LinearLayoutCompat galleryEditGroupLayout, @NonNull MaterialButton galleryEditLike,
      @NonNull AppCompatImageButton galleryLike, @NonNull AppCompatImageButton galleryMore,
      @NonNull AppCompatImageButton gallerySimilar) {
    this.rootView = rootView;
    this.bottomMenuView = bottomMenuView;
    this.galleryCollect = galleryCollect;
    this.galleryDownload = galleryDownload;
    this.galleryEditDownload = galleryEditDownload;
    this.galleryEditGroupLayout = galleryEditGroupLayout;
    this.galleryEditLike = galleryEditLike;
    this.galleryLike = galleryLike;
    this.galleryMore = galleryMore;
    this.gallerySimilar = gallerySimilar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalleryItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when given, only supplies layout params, and
    // attachToParent true requires parent to be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_gallery_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryItemHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists; this field needs no id lookup.
      ConstraintLayout bottomMenuView = (ConstraintLayout) rootView;

      // From here each miss breaks out with id set. For example, if gallery_edit_like is absent,
      // the first four lookups pass, id becomes R.id.gallery_edit_like, and the like, more and
      // similar lookups never run.
      id = R.id.gallery_collect;
      AppCompatImageButton galleryCollect = ViewBindings.findChildViewById(rootView, id);
      if (galleryCollect == null) {
        break missingId;
      }

      id = R.id.gallery_download;
      AppCompatImageButton galleryDownload = ViewBindings.findChildViewById(rootView, id);
      if (galleryDownload == null) {
        break missingId;
      }

      id = R.id.gallery_edit_download;
      MaterialButton galleryEditDownload = ViewBindings.findChildViewById(rootView, id);
      if (galleryEditDownload == null) {
        break missingId;
      }

      id = R.id.gallery_edit_group_layout;
      LinearLayoutCompat galleryEditGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryEditGroupLayout == null) {
        break missingId;
      }

      id = R.id.gallery_edit_like;
      MaterialButton galleryEditLike = ViewBindings.findChildViewById(rootView, id);
      if (galleryEditLike == null) {
        break missingId;
      }

      id = R.id.gallery_like;
      AppCompatImageButton galleryLike = ViewBindings.findChildViewById(rootView, id);
      if (galleryLike == null) {
        break missingId;
      }

      id = R.id.gallery_more;
      AppCompatImageButton galleryMore = ViewBindings.findChildViewById(rootView, id);
      if (galleryMore == null) {
        break missingId;
      }

      id = R.id.gallery_similar;
      AppCompatImageButton gallerySimilar = ViewBindings.findChildViewById(rootView, id);
      if (gallerySimilar == null) {
        break missingId;
      }

      // This cast repeats the one made for bottomMenuView, so both arguments carry the same
      // object.
      return new ViewGalleryItemHeaderBinding((ConstraintLayout) rootView, bottomMenuView,
          galleryCollect, galleryDownload, galleryEditDownload, galleryEditGroupLayout,
          galleryEditLike, galleryLike, galleryMore, gallerySimilar);
    }
    // Only a break reaches this point, so id is always a child lookup that failed; bottomMenuView
    // cannot be the reported view because it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
