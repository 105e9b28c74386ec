/*
 * Gives typed access to the activity_similar layout under a CoordinatorLayout root. The bound
 * children are an app bar, a collapsing toolbar layout, a toolbar, two text views, a tab strip and
 * a pager. Both inflate overloads funnel into bind, which looks up all seven children by id in a
 * fixed order and stops at the first absent one. The private constructor only stores what bind
 * found, so every public field is set once and is non-null for the binding's life.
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

public final class ActivitySimilarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout similarInfoAppbarLayout;

  @NonNull
  public final MaterialTextView similarInfoDetail;

  @NonNull
  public final CollapsingToolbarLayout similarInfoLayout;

  @NonNull
  public final MaterialTextView similarInfoName;

  @NonNull
  public final CommonTabLayout similarInfoTablayout;

  @NonNull
  public final MaterialToolbar similarInfoToolbar;

  @NonNull
  public final ViewPager2 similarInfoViewpager;

  private ActivitySimilarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout similarInfoAppbarLayout, @NonNull MaterialTextView similarInfoDetail,
      @NonNull CollapsingToolbarLayout similarInfoLayout, @NonNull MaterialTextView similarInfoName,
      @NonNull CommonTabLayout similarInfoTablayout, @NonNull MaterialToolbar similarInfoToolbar,
      @NonNull ViewPager2 similarInfoViewpager) {
    this.rootView = rootView;
    this.similarInfoAppbarLayout = similarInfoAppbarLayout;
    this.similarInfoDetail = similarInfoDetail;
    this.similarInfoLayout = similarInfoLayout;
    this.similarInfoName = similarInfoName;
    this.similarInfoTablayout = similarInfoTablayout;
    this.similarInfoToolbar = similarInfoToolbar;
    this.similarInfoViewpager = similarInfoViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimilarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that matching layout params are built; attaching
    // happens separately below. A null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_similar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimilarBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw, carrying the id of the failing
    // lookup. For example, if similar_info_name is missing, the first three lookups succeed, id is
    // set to similar_info_name, that lookup returns null, and the exception names
    // similar_info_name.
    missingId: {
      // Lookups run in this order. When several children are missing, only the first one in this
      // sequence is reported.
      id = R.id.similar_info_appbar_layout;
      AppBarLayout similarInfoAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (similarInfoAppbarLayout == null) {
        break missingId;
      }

      id = R.id.similar_info_detail;
      MaterialTextView similarInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (similarInfoDetail == null) {
        break missingId;
      }

      id = R.id.similar_info_layout;
      CollapsingToolbarLayout similarInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (similarInfoLayout == null) {
        break missingId;
      }

      id = R.id.similar_info_name;
      MaterialTextView similarInfoName = ViewBindings.findChildViewById(rootView, id);
      if (similarInfoName == null) {
        break missingId;
      }

      id = R.id.similar_info_tablayout;
      CommonTabLayout similarInfoTablayout = ViewBindings.findChildViewById(rootView, id);
      if (similarInfoTablayout == null) {
        break missingId;
      }

      id = R.id.similar_info_toolbar;
      MaterialToolbar similarInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (similarInfoToolbar == null) {
        break missingId;
      }

      id = R.id.similar_info_viewpager;
      ViewPager2 similarInfoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (similarInfoViewpager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so the layout's top element must be one, or a
      // ClassCastException is thrown.
      return new ActivitySimilarBinding((CoordinatorLayout) rootView, similarInfoAppbarLayout,
          similarInfoDetail, similarInfoLayout, similarInfoName, similarInfoTablayout,
          similarInfoToolbar, similarInfoViewpager);
    }
    // getResourceName converts the numeric id into a readable name of the form package:id/entry
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
