/*
 * Gives typed access to the activity_user_album_list layout under a CoordinatorLayout root. It
 * uses tag_info_* ids for an app bar, collapsing toolbar layout, toolbar, two text views, a tab
 * strip and a pager. There is no cover image among them. Lookups search only the tree inflated
 * from this layout, so sharing id names with other layouts does not mix their views. Both inflate
 * overloads end in bind, which returns a binding only when all seven children are found.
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

public final class ActivityUserAlbumListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout tagInfoAppbarLayout;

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

  private ActivityUserAlbumListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout tagInfoAppbarLayout, @NonNull MaterialTextView tagInfoDetail,
      @NonNull CollapsingToolbarLayout tagInfoLayout, @NonNull MaterialTextView tagInfoName,
      @NonNull CommonTabLayout tagInfoTablayout, @NonNull MaterialToolbar tagInfoToolbar,
      @NonNull ViewPager2 tagInfoViewpager) {
    this.rootView = rootView;
    this.tagInfoAppbarLayout = tagInfoAppbarLayout;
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
  public static ActivityUserAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params. attachToParent true then adds the
    // view itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAlbumListBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is assigned before each search, so a break carries the failing id to the
    // throw below. For example, if tag_info_tablayout is missing, the four lookups before it
    // succeed and the exception names tag_info_tablayout.
    missingId: {
      // Lookups run in this fixed order. With several children missing, only the first of them in
      // this order is reported.
      id = R.id.tag_info_appbar_layout;
      AppBarLayout tagInfoAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagInfoAppbarLayout == null) {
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

      // All seven children were found at this point. The cast still requires the root element to
      // be a CoordinatorLayout.
      return new ActivityUserAlbumListBinding((CoordinatorLayout) rootView, tagInfoAppbarLayout,
          tagInfoDetail, tagInfoLayout, tagInfoName, tagInfoTablayout, tagInfoToolbar,
          tagInfoViewpager);
    }
    // The numeric id becomes a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
