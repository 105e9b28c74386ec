/*
 * Binds the item_classes_album_v2 layout: a ConstraintLayout root containing a MaterialCardView, a
 * rounded cover image and album title and detail text views. Either inflate overload creates the
 * views and passes the root to bind, which finds the four children by id and keeps them in final
 * fields. The result has every field non-null; any missing id ends in a NullPointerException that
 * names it.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemClassesAlbumV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView albumDetail;

  @NonNull
  public final MaterialTextView albumTitle;

  @NonNull
  public final QMUIRadiusImageView2 itemClassesAlbumCover;

  /**
   * A card found by id inside the root, distinct from the ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final MaterialCardView itemClassesAlbumRootView;

  private ItemClassesAlbumV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView albumDetail, @NonNull MaterialTextView albumTitle,
      @NonNull QMUIRadiusImageView2 itemClassesAlbumCover,
      @NonNull MaterialCardView itemClassesAlbumRootView) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.albumTitle = albumTitle;
    this.itemClassesAlbumCover = itemClassesAlbumCover;
    this.itemClassesAlbumRootView = itemClassesAlbumRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassesAlbumV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassesAlbumV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the new root, not parent, while
    // parent still shapes its layout params; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_classes_album_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassesAlbumV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Four lookups in order album_detail, album_title, item_classes_album_cover,
    // item_classes_album_root_view; id is reassigned before each one, so a break carries the id of
    // the first view that was absent.
    missingId: {
      id = R.id.album_detail;
      MaterialTextView albumDetail = ViewBindings.findChildViewById(rootView, id);
      if (albumDetail == null) {
        break missingId;
      }

      id = R.id.album_title;
      MaterialTextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.item_classes_album_cover;
      QMUIRadiusImageView2 itemClassesAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesAlbumCover == null) {
        break missingId;
      }

      id = R.id.item_classes_album_root_view;
      MaterialCardView itemClassesAlbumRootView = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesAlbumRootView == null) {
        break missingId;
      }

      // Every lookup succeeded; a root that is not a ConstraintLayout throws ClassCastException on
      // this cast.
      return new ItemClassesAlbumV2Binding((ConstraintLayout) rootView, albumDetail, albumTitle,
          itemClassesAlbumCover, itemClassesAlbumRootView);
    }
    // Builds the package:id/entry name of the id left by the failed lookup for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
