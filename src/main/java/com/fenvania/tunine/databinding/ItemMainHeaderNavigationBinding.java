/*
 * Wraps the item_main_header_navigation layout and gives typed access to its ConstraintLayout
 * root, also exposed as headerNavigationView, plus a cover image and two text views. inflate
 * builds the tree from R.layout.item_main_header_navigation and passes it to bind. bind resolves
 * the three child ids in order, then takes the root by cast. It returns a binding with every field
 * set, or throws naming the first id it could not find.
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

/** View binding for {@code item_main_header_navigation.xml} resources. */
public final class ItemMainHeaderNavigationBinding implements ViewBinding {
  /**
   * Holds the same object as headerNavigationView; it is private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code R.id.header_navigation_cover} resource view of the
   * root.
   */
  @NonNull
  public final QMUIRadiusImageView2 headerNavigationCover;

  /**
   * The {@code R.id.header_navigation_detail} resource view of the
   * root.
   */
  @NonNull
  public final MaterialTextView headerNavigationDetail;

  /**
   * The {@code R.id.header_navigation_title} resource view of the
   * root.
   */
  @NonNull
  public final MaterialTextView headerNavigationTitle;

  /**
   * The root view itself.
   */
  @NonNull
  public final ConstraintLayout headerNavigationView;

  /**
   * bind supplies the root as both rootView and headerNavigationView, so these fields share one
   * object.
   */
  private ItemMainHeaderNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 headerNavigationCover,
      @NonNull MaterialTextView headerNavigationDetail,
      @NonNull MaterialTextView headerNavigationTitle,
      @NonNull ConstraintLayout headerNavigationView) {
    this.rootView = rootView;
    this.headerNavigationCover = headerNavigationCover;
    this.headerNavigationDetail = headerNavigationDetail;
    this.headerNavigationTitle = headerNavigationTitle;
    this.headerNavigationView = headerNavigationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and has no container-derived layout params.
   */
  @NonNull
  public static ItemMainHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView attaches the root only when attachToParent is true, and that case needs a non-null
   * parent; passing the parent with attachToRoot false only lets it build the layout params.
   */
  @NonNull
  public static ItemMainHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_header_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three child lookups run before the root cast, so a missing child is reported as a
   * NullPointerException even when the root is also of the wrong type.
   */
  @NonNull
  public static ItemMainHeaderNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_navigation_cover;
      QMUIRadiusImageView2 headerNavigationCover = ViewBindings.findChildViewById(rootView, id);
      if (headerNavigationCover == null) {
        break missingId;
      }

      id = R.id.header_navigation_detail;
      MaterialTextView headerNavigationDetail = ViewBindings.findChildViewById(rootView, id);
      if (headerNavigationDetail == null) {
        break missingId;
      }

      id = R.id.header_navigation_title;
      MaterialTextView headerNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerNavigationTitle == null) {
        break missingId;
      }

      // The root itself fills this field without a lookup, so it can never cause the break; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout headerNavigationView = (ConstraintLayout) rootView;

      return new ItemMainHeaderNavigationBinding((ConstraintLayout) rootView,
          headerNavigationCover, headerNavigationDetail, headerNavigationTitle,
          headerNavigationView);
    }
    // id is the child whose lookup failed; with only header_navigation_title missing, the message
    // ends with its name in package:id/header_navigation_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
