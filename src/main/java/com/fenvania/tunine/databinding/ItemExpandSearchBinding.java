/*
 * Inflates or wraps the item_expand_search layout and holds typed references to its root
 * ConstraintLayout and four child views, so callers read fields instead of calling findViewById.
 * Both inflate overloads build the tree from R.layout.item_expand_search and pass it to bind. bind
 * can also be used alone on a tree that was inflated elsewhere. bind looks up each child id in a
 * fixed order and either returns a fully filled instance or throws, so a binding it returns never
 * holds a null view.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

/** View binding for {@code item_expand_search.xml} resources. */
public final class ItemExpandSearchBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot; it is the same view object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code R.id.item_expand_search_detail} resource view of the
   * root.
   */
  @NonNull
  public final MaterialTextView itemExpandSearchDetail;

  /**
   * The {@code R.id.item_expand_search_info_layout} resource view of
   * the root.
   */
  @NonNull
  public final ConstraintLayout itemExpandSearchInfoLayout;

  /**
   * The {@code R.id.item_expand_search_photo_photo} resource view of
   * the root.
   */
  @NonNull
  public final QMUIRadiusImageView2 itemExpandSearchPhotoPhoto;

  /**
   * The {@code R.id.item_expand_search_title} resource view of the
   * root.
   */
  @NonNull
  public final MaterialTextView itemExpandSearchTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ItemExpandSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView itemExpandSearchDetail,
      @NonNull ConstraintLayout itemExpandSearchInfoLayout,
      @NonNull QMUIRadiusImageView2 itemExpandSearchPhotoPhoto,
      @NonNull MaterialTextView itemExpandSearchTitle) {
    this.rootView = rootView;
    this.itemExpandSearchDetail = itemExpandSearchDetail;
    this.itemExpandSearchInfoLayout = itemExpandSearchInfoLayout;
    this.itemExpandSearchPhotoPhoto = itemExpandSearchPhotoPhoto;
    this.itemExpandSearchTitle = itemExpandSearchTitle;
  }

  /**
   * Meets the ViewBinding contract, with the return type narrowed to ConstraintLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build the root's layout params from, and
   * nothing is attached.
   */
  @NonNull
  public static ItemExpandSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it supplies layout params without
   * adopting the view. addView then attaches the view only when asked, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static ItemExpandSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expand_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return statement throws
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ItemExpandSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_expand_search_detail;
      MaterialTextView itemExpandSearchDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandSearchDetail == null) {
        break missingId;
      }

      id = R.id.item_expand_search_info_layout;
      ConstraintLayout itemExpandSearchInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandSearchInfoLayout == null) {
        break missingId;
      }

      id = R.id.item_expand_search_photo_photo;
      QMUIRadiusImageView2 itemExpandSearchPhotoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandSearchPhotoPhoto == null) {
        break missingId;
      }

      id = R.id.item_expand_search_title;
      MaterialTextView itemExpandSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemExpandSearchTitle == null) {
        break missingId;
      }

      return new ItemExpandSearchBinding((ConstraintLayout) rootView, itemExpandSearchDetail,
          itemExpandSearchInfoLayout, itemExpandSearchPhotoPhoto, itemExpandSearchTitle);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if the
    // detail and info layout are found but the photo is not, the message ends with the photo id's
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
