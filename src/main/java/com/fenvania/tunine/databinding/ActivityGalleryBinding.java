/*
 * Binds the activity_gallery layout to typed fields under a CoordinatorLayout root. inflate
 * creates the views and hands the root to bind, which resolves eight ids one after another and
 * constructs the binding only when every one is present. The fields include a bottom menu list
 * with the scroll view holding it, text views for title, info and detail, a DotView, a FlowLayout,
 * and a ViewPager2.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.view.DotView;
import com.fenvania.tunine.common.view.flowLayout.FlowLayout;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by id under the root like every other field, so it binds whether or not it sits inside
   * bottomMenuListView.
   */
  @NonNull
  public final RecyclerView bottomMenuList;

  @NonNull
  public final NestedScrollView bottomMenuListView;

  @NonNull
  public final MaterialTextView galleryDetail;

  @NonNull
  public final DotView galleryDotview;

  @NonNull
  public final MaterialTextView galleryInfo;

  @NonNull
  public final FlowLayout galleryLink;

  @NonNull
  public final MaterialTextView galleryTitle;

  @NonNull
  public final ViewPager2 galleryViewpager;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded.
   */
  private ActivityGalleryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bottomMenuList, @NonNull NestedScrollView bottomMenuListView,
      @NonNull MaterialTextView galleryDetail, @NonNull DotView galleryDotview,
      @NonNull MaterialTextView galleryInfo, @NonNull FlowLayout galleryLink,
      @NonNull MaterialTextView galleryTitle, @NonNull ViewPager2 galleryViewpager) {
    this.rootView = rootView;
    this.bottomMenuList = bottomMenuList;
    this.bottomMenuListView = bottomMenuListView;
    this.galleryDetail = galleryDetail;
    this.galleryDotview = galleryDotview;
    this.galleryInfo = galleryInfo;
    this.galleryLink = galleryLink;
    this.galleryTitle = galleryTitle;
    this.galleryViewpager = galleryViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are ignored until a caller gives it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done by hand, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step records its id first, so a break leaves id on the view that was not found.
      id = R.id.bottom_menu_list;
      RecyclerView bottomMenuList = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuList == null) {
        break missingId;
      }

      id = R.id.bottom_menu_list_view;
      // The lookup's result is cast on assignment, so a view with this id that is not a
      // NestedScrollView throws ClassCastException rather than breaking out.
      NestedScrollView bottomMenuListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuListView == null) {
        break missingId;
      }

      id = R.id.gallery_detail;
      MaterialTextView galleryDetail = ViewBindings.findChildViewById(rootView, id);
      if (galleryDetail == null) {
        break missingId;
      }

      id = R.id.gallery_dotview;
      // Same rule for the project's own view types: the view under this id must be a DotView or a
      // subclass of it.
      DotView galleryDotview = ViewBindings.findChildViewById(rootView, id);
      if (galleryDotview == null) {
        break missingId;
      }

      id = R.id.gallery_info;
      MaterialTextView galleryInfo = ViewBindings.findChildViewById(rootView, id);
      if (galleryInfo == null) {
        break missingId;
      }

      id = R.id.gallery_link;
      FlowLayout galleryLink = ViewBindings.findChildViewById(rootView, id);
      if (galleryLink == null) {
        break missingId;
      }

      id = R.id.gallery_title;
      MaterialTextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryTitle == null) {
        break missingId;
      }

      id = R.id.gallery_viewpager;
      // Last of the eight; the pager is checked only after every earlier view was found.
      ViewPager2 galleryViewpager = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityGalleryBinding((CoordinatorLayout) rootView, bottomMenuList,
          bottomMenuListView, galleryDetail, galleryDotview, galleryInfo, galleryLink, galleryTitle,
          galleryViewpager);
    }
    // Only the first missing id is reported; if gallery_title and gallery_viewpager were both
    // absent, the message would name only gallery_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
