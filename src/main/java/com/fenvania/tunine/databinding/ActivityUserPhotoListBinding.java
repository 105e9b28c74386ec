/*
 * Gives typed access to the activity_user_photo_list layout under a CoordinatorLayout root. The
 * bound children are an app bar, a collapsing toolbar layout, a toolbar, name and detail text
 * views, a tab strip and a pager. Callers get a binding either from an existing root through bind
 * or by inflating first. bind resolves the seven children in a fixed order and throws on the first
 * one missing, so a returned binding always has every field filled. The fields are final and are
 * set only by the private constructor.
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

public final class ActivityUserPhotoListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout userPhotoListAppbarLayout;

  @NonNull
  public final MaterialTextView userPhotoListDetail;

  @NonNull
  public final CollapsingToolbarLayout userPhotoListLayout;

  @NonNull
  public final MaterialTextView userPhotoListName;

  @NonNull
  public final CommonTabLayout userPhotoListTablayout;

  @NonNull
  public final MaterialToolbar userPhotoListToolbar;

  @NonNull
  public final ViewPager2 userPhotoListViewpager;

  private ActivityUserPhotoListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout userPhotoListAppbarLayout,
      @NonNull MaterialTextView userPhotoListDetail,
      @NonNull CollapsingToolbarLayout userPhotoListLayout,
      @NonNull MaterialTextView userPhotoListName, @NonNull CommonTabLayout userPhotoListTablayout,
      @NonNull MaterialToolbar userPhotoListToolbar, @NonNull ViewPager2 userPhotoListViewpager) {
    this.rootView = rootView;
    this.userPhotoListAppbarLayout = userPhotoListAppbarLayout;
    this.userPhotoListDetail = userPhotoListDetail;
    this.userPhotoListLayout = userPhotoListLayout;
    this.userPhotoListName = userPhotoListName;
    this.userPhotoListTablayout = userPhotoListTablayout;
    this.userPhotoListToolbar = userPhotoListToolbar;
    this.userPhotoListViewpager = userPhotoListViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's kind of layout
    // params. When attachToParent is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_user_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPhotoListBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means a break leaves it naming the child that was not found.
    // For example, with user_photo_list_viewpager absent, the six earlier lookups succeed, id ends
    // at user_photo_list_viewpager, and that name appears in the exception.
    missingId: {
      // The check order decides which id is reported when more than one child is missing: the
      // earliest in this list wins.
      id = R.id.user_photo_list_appbar_layout;
      AppBarLayout userPhotoListAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoListAppbarLayout == null) {
        break missingId;
      }

      id = R.id.user_photo_list_detail;
      MaterialTextView userPhotoListDetail = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoListDetail == null) {
        break missingId;
      }

      id = R.id.user_photo_list_layout;
      CollapsingToolbarLayout userPhotoListLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoListLayout == null) {
        break missingId;
      }

      id = R.id.user_photo_list_name;
      MaterialTextView userPhotoListName = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoListName == null) {
        break missingId;
      }

      id = R.id.user_photo_list_tablayout;
      CommonTabLayout userPhotoListTablayout = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoListTablayout == null) {
        break missingId;
      }

      id = R.id.user_photo_list_toolbar;
      MaterialToolbar userPhotoListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoListToolbar == null) {
        break missingId;
      }

      id = R.id.user_photo_list_viewpager;
      ViewPager2 userPhotoListViewpager = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoListViewpager == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast also requires the layout's
      // root element to be a CoordinatorLayout.
      return new ActivityUserPhotoListBinding((CoordinatorLayout) rootView,
          userPhotoListAppbarLayout, userPhotoListDetail, userPhotoListLayout, userPhotoListName,
          userPhotoListTablayout, userPhotoListToolbar, userPhotoListViewpager);
    }
    // getResourceName maps the failing numeric id to a name of the form package:id/entry for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
