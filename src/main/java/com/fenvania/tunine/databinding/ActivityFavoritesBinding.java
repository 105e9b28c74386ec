/*
 * Binds the activity_favorites layout, a CoordinatorLayout root with an app bar, a collapsing
 * header, tabs, a pager and several text and image views, to typed fields. inflate creates the
 * tree and passes the root to bind, which looks up ten views in turn and throws on the first that
 * is absent. Only a fully resolved set reaches the private constructor, so every public field is
 * set once and never changes. getRoot returns the CoordinatorLayout that holds them all.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ActivityFavoritesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView favoritesEdit;

  /**
   * Declared as the base Material type, so a subclass of AppBarLayout placed under this id in the
   * XML also binds here.
   */
  @NonNull
  public final AppBarLayout favoritesInfoAppbarLayout;

  @NonNull
  public final MaterialTextView favoritesInfoDetail;

  /**
   * Same rule: any CollapsingToolbarLayout subclass with this id binds to this field.
   */
  @NonNull
  public final CollapsingToolbarLayout favoritesInfoLayout;

  @NonNull
  public final MaterialTextView favoritesInfoName;

  @NonNull
  public final CommonTabLayout favoritesInfoTablayout;

  @NonNull
  public final MaterialToolbar favoritesInfoToolbar;

  /**
   * The pager under this id, kept as a plain ViewPager2; any setup of its paging is left to the
   * caller.
   */
  @NonNull
  public final ViewPager2 favoritesInfoViewpager;

  @NonNull
  public final QMUIRadiusImageView2 favoritesUserCover;

  @NonNull
  public final MaterialTextView favoritesUserName;

  /**
   * Private and reached only from bind, so an instance exists only when all ten views were found.
   */
  private ActivityFavoritesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView favoritesEdit, @NonNull AppBarLayout favoritesInfoAppbarLayout,
      @NonNull MaterialTextView favoritesInfoDetail,
      @NonNull CollapsingToolbarLayout favoritesInfoLayout,
      @NonNull MaterialTextView favoritesInfoName, @NonNull CommonTabLayout favoritesInfoTablayout,
      @NonNull MaterialToolbar favoritesInfoToolbar, @NonNull ViewPager2 favoritesInfoViewpager,
      @NonNull QMUIRadiusImageView2 favoritesUserCover,
      @NonNull MaterialTextView favoritesUserName) {
    this.rootView = rootView;
    this.favoritesEdit = favoritesEdit;
    this.favoritesInfoAppbarLayout = favoritesInfoAppbarLayout;
    this.favoritesInfoDetail = favoritesInfoDetail;
    this.favoritesInfoLayout = favoritesInfoLayout;
    this.favoritesInfoName = favoritesInfoName;
    this.favoritesInfoTablayout = favoritesInfoTablayout;
    this.favoritesInfoToolbar = favoritesInfoToolbar;
    this.favoritesInfoViewpager = favoritesInfoViewpager;
    this.favoritesUserCover = favoritesUserCover;
    this.favoritesUserName = favoritesUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not applied
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that fit that
    // parent; the addView below then needs a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field-name order, not layout order, and stop at the first absence; if both
      // favorites_edit and favorites_user_name were missing, only favorites_edit would be named.
      id = R.id.favorites_edit;
      MaterialTextView favoritesEdit = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEdit == null) {
        break missingId;
      }

      id = R.id.favorites_info_appbar_layout;
      // The generic lookup casts on assignment, so a view with this id but an unrelated type
      // throws ClassCastException here instead of taking the missing-id path.
      AppBarLayout favoritesInfoAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesInfoAppbarLayout == null) {
        break missingId;
      }

      id = R.id.favorites_info_detail;
      MaterialTextView favoritesInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (favoritesInfoDetail == null) {
        break missingId;
      }

      id = R.id.favorites_info_layout;
      CollapsingToolbarLayout favoritesInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesInfoLayout == null) {
        break missingId;
      }

      id = R.id.favorites_info_name;
      MaterialTextView favoritesInfoName = ViewBindings.findChildViewById(rootView, id);
      if (favoritesInfoName == null) {
        break missingId;
      }

      id = R.id.favorites_info_tablayout;
      CommonTabLayout favoritesInfoTablayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesInfoTablayout == null) {
        break missingId;
      }

      id = R.id.favorites_info_toolbar;
      MaterialToolbar favoritesInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (favoritesInfoToolbar == null) {
        break missingId;
      }

      id = R.id.favorites_info_viewpager;
      ViewPager2 favoritesInfoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (favoritesInfoViewpager == null) {
        break missingId;
      }

      id = R.id.favorites_user_cover;
      QMUIRadiusImageView2 favoritesUserCover = ViewBindings.findChildViewById(rootView, id);
      if (favoritesUserCover == null) {
        break missingId;
      }

      id = R.id.favorites_user_name;
      MaterialTextView favoritesUserName = ViewBindings.findChildViewById(rootView, id);
      if (favoritesUserName == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityFavoritesBinding((CoordinatorLayout) rootView, favoritesEdit,
          favoritesInfoAppbarLayout, favoritesInfoDetail, favoritesInfoLayout, favoritesInfoName,
          favoritesInfoTablayout, favoritesInfoToolbar, favoritesInfoViewpager, favoritesUserCover,
          favoritesUserName);
    }
    // id still holds the value from the failed step, so this turns it into a full package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
