/*
 * Binds the item_classes_album layout: a ConstraintLayout root wrapping a MaterialCardView, a
 * rounded cover image and title, detail, show-count and status-count text views. The inflate
 * overloads produce the view tree and hand it to bind, which looks up all six children by id and
 * stores them in final fields for adapters or screens to fill. bind returns a complete binding or
 * throws NullPointerException naming the first child it could not find.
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

public final class ItemClassesAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 itemClassesAlbumCover;

  @NonNull
  public final MaterialTextView itemClassesAlbumDetail;

  /**
   * Unlike getRoot, this card is a child found by id under the ConstraintLayout root, so the two
   * are different views.
   */
  @NonNull
  public final MaterialCardView itemClassesAlbumRootView;

  @NonNull
  public final MaterialTextView itemClassesAlbumShowNum;

  @NonNull
  public final MaterialTextView itemClassesAlbumStatusesNum;

  @NonNull
  public final MaterialTextView itemClassesAlbumTitle;

  private ItemClassesAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 itemClassesAlbumCover,
      @NonNull MaterialTextView itemClassesAlbumDetail,
      @NonNull MaterialCardView itemClassesAlbumRootView,
      @NonNull MaterialTextView itemClassesAlbumShowNum,
      @NonNull MaterialTextView itemClassesAlbumStatusesNum,
      @NonNull MaterialTextView itemClassesAlbumTitle) {
    this.rootView = rootView;
    this.itemClassesAlbumCover = itemClassesAlbumCover;
    this.itemClassesAlbumDetail = itemClassesAlbumDetail;
    this.itemClassesAlbumRootView = itemClassesAlbumRootView;
    this.itemClassesAlbumShowNum = itemClassesAlbumShowNum;
    this.itemClassesAlbumStatusesNum = itemClassesAlbumStatusesNum;
    this.itemClassesAlbumTitle = itemClassesAlbumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassesAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassesAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent, which is what bind
    // expects; parent only contributes layout params unless attachToParent is true, in which case
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_classes_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassesAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: cover, detail, root view card, show count, status count, title.
    // id always holds the id of the lookup in progress, so breaking out leaves it on the first
    // missing one for the error message.
    missingId: {
      id = R.id.item_classes_album_cover;
      QMUIRadiusImageView2 itemClassesAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesAlbumCover == null) {
        break missingId;
      }

      id = R.id.item_classes_album_detail;
      MaterialTextView itemClassesAlbumDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesAlbumDetail == null) {
        break missingId;
      }

      // The card has its own id and is searched for like any other child, unlike the root aliases
      // used in some sibling bindings.
      id = R.id.item_classes_album_root_view;
      MaterialCardView itemClassesAlbumRootView = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesAlbumRootView == null) {
        break missingId;
      }

      id = R.id.item_classes_album_show_num;
      MaterialTextView itemClassesAlbumShowNum = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesAlbumShowNum == null) {
        break missingId;
      }

      id = R.id.item_classes_album_statuses_num;
      MaterialTextView itemClassesAlbumStatusesNum = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesAlbumStatusesNum == null) {
        break missingId;
      }

      id = R.id.item_classes_album_title;
      MaterialTextView itemClassesAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesAlbumTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded; if the inflated root is not a ConstraintLayout
      // the cast throws ClassCastException.
      return new ItemClassesAlbumBinding((ConstraintLayout) rootView, itemClassesAlbumCover,
          itemClassesAlbumDetail, itemClassesAlbumRootView, itemClassesAlbumShowNum,
          itemClassesAlbumStatusesNum, itemClassesAlbumTitle);
    }
    // The resource name, in package:id/entry form, makes the exception name the missing view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
