/*
 * Binds the fragment_main_classes layout: a CoordinatorLayout root holding a RecyclerView, a
 * SmartRefreshLayout and a MaterialToolbar, each exposed as a final field. The inflate overloads
 * inflate the layout and pass its root to bind, and bind can also be called on a view obtained
 * another way. bind looks up the three children in order and builds the binding only when none is
 * null. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenvania.tunine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMainClassesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView mainClassesRecyclerView;

  @NonNull
  public final SmartRefreshLayout mainClassesRefreshLayout;

  @NonNull
  public final MaterialToolbar mainClassesToolbar;

  private FragmentMainClassesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView mainClassesRecyclerView,
      @NonNull SmartRefreshLayout mainClassesRefreshLayout,
      @NonNull MaterialToolbar mainClassesToolbar) {
    this.rootView = rootView;
    this.mainClassesRecyclerView = mainClassesRecyclerView;
    this.mainClassesRefreshLayout = mainClassesRefreshLayout;
    this.mainClassesToolbar = mainClassesToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so inflate returns the layout root, not the parent;
    // attaching is then done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainClassesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A null from any lookup jumps out of this block past the return, into the error path below.
    missingId: {
      id = R.id.main_classes_recycler_view;
      RecyclerView mainClassesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainClassesRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_classes_refresh_layout;
      SmartRefreshLayout mainClassesRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainClassesRefreshLayout == null) {
        break missingId;
      }

      id = R.id.main_classes_toolbar;
      MaterialToolbar mainClassesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainClassesToolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // CoordinatorLayout.
      return new FragmentMainClassesBinding((CoordinatorLayout) rootView, mainClassesRecyclerView,
          mainClassesRefreshLayout, mainClassesToolbar);
    }
    // id holds the last id tried, which is the one that failed; a missing toolbar, for example,
    // gives a message ending in main_classes_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
