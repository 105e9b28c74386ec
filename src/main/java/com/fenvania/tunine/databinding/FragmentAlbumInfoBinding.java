/*
 * Binds the fragment_album_info layout: a CoordinatorLayout root and eighteen descendant views,
 * among them an AppBarLayout, a CollapsingToolbarLayout, a CommonTabLayout and a ViewPager2.
 * inflate builds the tree from the layout, adds it to a parent only when asked, and passes the
 * root to bind. bind looks up every view by id in a fixed order. It builds the object only when
 * all eighteen exist, so each public field holds a non-null view for the life of the binding.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public final class FragmentAlbumInfoBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; getRoot returns it, and all public fields
   * are views found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout albumAppLayout;

  @NonNull
  public final CollapsingToolbarLayout albumCollapsingLayout;

  /**
   * Typed only as View, so bind checks only that album_content exists, not its class, and callers
   * must cast it themselves to use anything beyond the View API.
   */
  @NonNull
  public final View albumContent;

  @NonNull
  public final QMUIRadiusImageView2 albumCover;

  @NonNull
  public final MaterialTextView albumDetail;

  @NonNull
  public final MaterialTextView albumFollowBtn;

  @NonNull
  public final QMUIRadiusImageView2 albumFromUser;

  @NonNull
  public final QMUIRadiusImageView2 albumHeaderCover;

  @NonNull
  public final ConstraintLayout albumInfos;

  @NonNull
  public final MaterialTextView albumStatusesInfo;

  @NonNull
  public final CommonTabLayout albumTablayout;

  @NonNull
  public final MaterialTextView albumTitle;

  @NonNull
  public final MaterialToolbar albumToolbar;

  @NonNull
  public final QMUIRadiusImageView2 albumUserCover;

  @NonNull
  public final MaterialTextView albumUserName;

  @NonNull
  public final ViewPager2 albumViewpager;

  /**
   * Found by the id infos, which lacks the album_ prefix most ids here carry; renaming it in the
   * layout means changing the id in bind as well.
   */
  @NonNull
  public final LinearLayoutCompat infos;

  /**
   * Likewise found by the unprefixed id user_info, and a second ConstraintLayout alongside
   * albumInfos.
   */
  @NonNull
  public final ConstraintLayout userInfo;

  /**
   * Private and unchecked; only bind calls it, after all eighteen lookups return non-null. Several
   * parameters share a type (five MaterialTextView, four QMUIRadiusImageView2, two
   * ConstraintLayout), so swapping two of them would still compile while binding the wrong views.
   */
  private FragmentAlbumInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout albumAppLayout,
      @NonNull CollapsingToolbarLayout albumCollapsingLayout, @NonNull View albumContent,
      @NonNull QMUIRadiusImageView2 albumCover, @NonNull MaterialTextView albumDetail,
      @NonNull MaterialTextView albumFollowBtn, @NonNull QMUIRadiusImageView2 albumFromUser,
      @NonNull QMUIRadiusImageView2 albumHeaderCover, @NonNull ConstraintLayout albumInfos,
      @NonNull MaterialTextView albumStatusesInfo, @NonNull CommonTabLayout albumTablayout,
      @NonNull MaterialTextView albumTitle, @NonNull MaterialToolbar albumToolbar,
      @NonNull QMUIRadiusImageView2 albumUserCover, @NonNull MaterialTextView albumUserName,
      @NonNull ViewPager2 albumViewpager, @NonNull LinearLayoutCompat infos,
      @NonNull ConstraintLayout userInfo) {
    this.rootView = rootView;
    this.albumAppLayout = albumAppLayout;
    this.albumCollapsingLayout = albumCollapsingLayout;
    this.albumContent = albumContent;
    this.albumCover = albumCover;
    this.albumDetail = albumDetail;
    this.albumFollowBtn = albumFollowBtn;
    this.albumFromUser = albumFromUser;
    this.albumHeaderCover = albumHeaderCover;
    this.albumInfos = albumInfos;
    this.albumStatusesInfo = albumStatusesInfo;
    this.albumTablayout = albumTablayout;
    this.albumTitle = albumTitle;
    this.albumToolbar = albumToolbar;
    this.albumUserCover = albumUserCover;
    this.albumUserName = albumUserName;
    this.albumViewpager = albumViewpager;
    this.infos = infos;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and
    // inflate returns the root itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_album_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then named in the exception.
    int id;
    // Lookups follow the constructor's parameter order and stop at the first missing id; if
    // album_title and user_info were both absent, only album_title would be reported.
    missingId: {
      id = R.id.album_app_layout;
      // Each typed assignment casts the found view, so a view with the right id but an unrelated
      // class throws ClassCastException here instead of breaking out.
      AppBarLayout albumAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumAppLayout == null) {
        break missingId;
      }

      id = R.id.album_collapsing_layout;
      CollapsingToolbarLayout albumCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.album_content;
      // The target type is View, so any view carrying album_content is accepted without a class
      // check.
      View albumContent = ViewBindings.findChildViewById(rootView, id);
      if (albumContent == null) {
        break missingId;
      }

      id = R.id.album_cover;
      QMUIRadiusImageView2 albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_detail;
      MaterialTextView albumDetail = ViewBindings.findChildViewById(rootView, id);
      if (albumDetail == null) {
        break missingId;
      }

      id = R.id.album_follow_btn;
      MaterialTextView albumFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumFollowBtn == null) {
        break missingId;
      }

      id = R.id.album_from_user;
      QMUIRadiusImageView2 albumFromUser = ViewBindings.findChildViewById(rootView, id);
      if (albumFromUser == null) {
        break missingId;
      }

      id = R.id.album_header_cover;
      QMUIRadiusImageView2 albumHeaderCover = ViewBindings.findChildViewById(rootView, id);
      if (albumHeaderCover == null) {
        break missingId;
      }

      id = R.id.album_infos;
      ConstraintLayout albumInfos = ViewBindings.findChildViewById(rootView, id);
      if (albumInfos == null) {
        break missingId;
      }

      id = R.id.album_statuses_info;
      MaterialTextView albumStatusesInfo = ViewBindings.findChildViewById(rootView, id);
      if (albumStatusesInfo == null) {
        break missingId;
      }

      id = R.id.album_tablayout;
      CommonTabLayout albumTablayout = ViewBindings.findChildViewById(rootView, id);
      if (albumTablayout == null) {
        break missingId;
      }

      id = R.id.album_title;
      MaterialTextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.album_toolbar;
      MaterialToolbar albumToolbar = ViewBindings.findChildViewById(rootView, id);
      if (albumToolbar == null) {
        break missingId;
      }

      id = R.id.album_user_cover;
      QMUIRadiusImageView2 albumUserCover = ViewBindings.findChildViewById(rootView, id);
      if (albumUserCover == null) {
        break missingId;
      }

      id = R.id.album_user_name;
      MaterialTextView albumUserName = ViewBindings.findChildViewById(rootView, id);
      if (albumUserName == null) {
        break missingId;
      }

      id = R.id.album_viewpager;
      ViewPager2 albumViewpager = ViewBindings.findChildViewById(rootView, id);
      if (albumViewpager == null) {
        break missingId;
      }

      id = R.id.infos;
      LinearLayoutCompat infos = ViewBindings.findChildViewById(rootView, id);
      if (infos == null) {
        break missingId;
      }

      id = R.id.user_info;
      ConstraintLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // CoordinatorLayout gives ClassCastException rather than the missing-view message.
      return new FragmentAlbumInfoBinding((CoordinatorLayout) rootView, albumAppLayout,
          albumCollapsingLayout, albumContent, albumCover, albumDetail, albumFollowBtn,
          albumFromUser, albumHeaderCover, albumInfos, albumStatusesInfo, albumTablayout,
          albumTitle, albumToolbar, albumUserCover, albumUserName, albumViewpager, infos, userInfo);
    }
    // getResourceName gives the package:type/entry form, so a missing album_viewpager yields a
    // message ending in :id/album_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
