/*
 * Binds the fragment_user_info layout, whose root is a SmartRefreshLayout and whose children
 * include an AppBarLayout, a CollapsingToolbarLayout, a MaterialToolbar, a CommonTabLayout, a
 * ViewPager2 and a RecyclerView. Callers reach it through the inflate overloads, which inflate the
 * layout and call bind, or through bind on an existing view. bind looks up six children by id in a
 * fixed order and takes the refresh layout from the root itself. The first missing child aborts
 * with a NullPointerException naming its id.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenvania.tunine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentUserInfoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final MaterialToolbar infoToolbar;

  @NonNull
  public final CollapsingToolbarLayout userAppbarCollapsingLayout;

  @NonNull
  public final AppBarLayout userAppbarLayout;

  /**
   * Same object as rootView; it comes from the root, not from a child lookup.
   */
  @NonNull
  public final SmartRefreshLayout userInfoRefresh;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final CommonTabLayout userTablayout;

  @NonNull
  public final ViewPager2 userViewpager;

  private FragmentUserInfoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull MaterialToolbar infoToolbar,
      @NonNull CollapsingToolbarLayout userAppbarCollapsingLayout,
      @NonNull AppBarLayout userAppbarLayout, @NonNull SmartRefreshLayout userInfoRefresh,
      @NonNull RecyclerView userRecyclerView, @NonNull CommonTabLayout userTablayout,
      @NonNull ViewPager2 userViewpager) {
    this.rootView = rootView;
    this.infoToolbar = infoToolbar;
    this.userAppbarCollapsingLayout = userAppbarCollapsingLayout;
    this.userAppbarLayout = userAppbarLayout;
    this.userInfoRefresh = userInfoRefresh;
    this.userRecyclerView = userRecyclerView;
    this.userTablayout = userTablayout;
    this.userViewpager = userViewpager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the root itself; attaching by
    // hand then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block, bypassing the constructor call.
    missingId: {
      id = R.id.info_toolbar;
      MaterialToolbar infoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (infoToolbar == null) {
        break missingId;
      }

      id = R.id.user_appbar_collapsing_layout;
      CollapsingToolbarLayout userAppbarCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAppbarCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.user_appbar_layout;
      AppBarLayout userAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAppbarLayout == null) {
        break missingId;
      }

      // The root doubles as the refresh view, so no id is recorded here; a root of another type
      // fails with ClassCastException, not the missing-view message.
      SmartRefreshLayout userInfoRefresh = (SmartRefreshLayout) rootView;

      id = R.id.user_recycler_view;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_tablayout;
      CommonTabLayout userTablayout = ViewBindings.findChildViewById(rootView, id);
      if (userTablayout == null) {
        break missingId;
      }

      id = R.id.user_viewpager;
      ViewPager2 userViewpager = ViewBindings.findChildViewById(rootView, id);
      if (userViewpager == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so it and userInfoRefresh hold the same
      // object.
      return new FragmentUserInfoBinding((SmartRefreshLayout) rootView, infoToolbar,
          userAppbarCollapsingLayout, userAppbarLayout, userInfoRefresh, userRecyclerView,
          userTablayout, userViewpager);
    }
    // If, say, the tab layout is missing, the four earlier lookups succeed, id is left at
    // user_tablayout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
