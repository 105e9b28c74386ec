/*
 * Gives typed access to the activity_tag_info layout's views under a CoordinatorLayout root. The
 * bound children are an app bar, a cover image, a collapsing toolbar layout, a toolbar, detail and
 * name text views, a tab strip and a pager. Callers reach bind either directly with an existing
 * root or through the inflate overloads. bind checks all eight ids one after another and builds
 * the binding only when every lookup succeeds; otherwise it throws naming the first missing id.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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

public final class ActivityTagInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout tagInfoAppbarLayout;

  @NonNull
  public final AppCompatImageView tagInfoCover;

  @NonNull
  public final MaterialTextView tagInfoDetail;

  @NonNull
  public final CollapsingToolbarLayout tagInfoLayout;

  @NonNull
  public final MaterialTextView tagInfoName;

  @NonNull
  public final CommonTabLayout tagInfoTablayout;

  @NonNull
  public final MaterialToolbar tagInfoToolbar;

  @NonNull
  public final ViewPager2 tagInfoViewpager;

  private ActivityTagInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout tagInfoAppbarLayout, @NonNull AppCompatImageView tagInfoCover,
      @NonNull MaterialTextView tagInfoDetail, @NonNull CollapsingToolbarLayout tagInfoLayout,
      @NonNull MaterialTextView tagInfoName, @NonNull CommonTabLayout tagInfoTablayout,
      @NonNull MaterialToolbar tagInfoToolbar, @NonNull ViewPager2 tagInfoViewpager) {
    this.rootView = rootView;
    this.tagInfoAppbarLayout = tagInfoAppbarLayout;
    this.tagInfoCover = tagInfoCover;
    this.tagInfoDetail = tagInfoDetail;
    this.tagInfoLayout = tagInfoLayout;
    this.tagInfoName = tagInfoName;
    this.tagInfoTablayout = tagInfoTablayout;
    this.tagInfoToolbar = tagInfoToolbar;
    this.tagInfoViewpager = tagInfoViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false for attach gives the root layout params for that
    // parent without adding it. The view is attached below only when asked, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_tag_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so leaving this block through a break leaves id pointing
    // at the child that was not found. For example, with tag_info_cover absent,
    // tag_info_appbar_layout is found, id becomes tag_info_cover, the lookup yields null, and the
    // message names tag_info_cover.
    missingId: {
      // Order matters only for error reporting: when more than one child is missing, the earliest
      // in this sequence is the one named.
      id = R.id.tag_info_appbar_layout;
      AppBarLayout tagInfoAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoAppbarLayout == null) {
        break missingId;
      }

      id = R.id.tag_info_cover;
      AppCompatImageView tagInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoCover == null) {
        break missingId;
      }

      id = R.id.tag_info_detail;
      MaterialTextView tagInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoDetail == null) {
        break missingId;
      }

      id = R.id.tag_info_layout;
      CollapsingToolbarLayout tagInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoLayout == null) {
        break missingId;
      }

      id = R.id.tag_info_name;
      MaterialTextView tagInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoName == null) {
        break missingId;
      }

      id = R.id.tag_info_tablayout;
      CommonTabLayout tagInfoTablayout = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoTablayout == null) {
        break missingId;
      }

      id = R.id.tag_info_toolbar;
      MaterialToolbar tagInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoToolbar == null) {
        break missingId;
      }

      id = R.id.tag_info_viewpager;
      ViewPager2 tagInfoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoViewpager == null) {
        break missingId;
      }

      // Reaching here means all eight lookups returned views. The root must also be a
      // CoordinatorLayout for this cast to succeed.
      return new ActivityTagInfoBinding((CoordinatorLayout) rootView, tagInfoAppbarLayout,
          tagInfoCover, tagInfoDetail, tagInfoLayout, tagInfoName, tagInfoTablayout, tagInfoToolbar,
          tagInfoViewpager);
    }
    // The int id is turned into its resource name, shaped like package:id/entry, so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
