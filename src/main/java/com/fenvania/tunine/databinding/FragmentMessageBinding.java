/*
 * Binds the fragment_message layout: a CoordinatorLayout root containing a RecyclerView, a
 * SmartRefreshLayout and a MaterialToolbar. The inflate overloads inflate that layout and delegate
 * to bind, which also accepts any view already holding it. bind resolves the three children in a
 * fixed order and constructs the binding only if all are found. The first missing child raises a
 * NullPointerException naming its id.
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

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView mainMessageRecyclerView;

  @NonNull
  public final SmartRefreshLayout mainMessageRefreshLayout;

  @NonNull
  public final MaterialToolbar mainMessageToolbar;

  private FragmentMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView mainMessageRecyclerView,
      @NonNull SmartRefreshLayout mainMessageRefreshLayout,
      @NonNull MaterialToolbar mainMessageToolbar) {
    this.rootView = rootView;
    this.mainMessageRecyclerView = mainMessageRecyclerView;
    this.mainMessageRefreshLayout = mainMessageRefreshLayout;
    this.mainMessageToolbar = mainMessageToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the return and leads to the exception below.
    missingId: {
      id = R.id.main_message_recycler_view;
      RecyclerView mainMessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainMessageRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_message_refresh_layout;
      SmartRefreshLayout mainMessageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainMessageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.main_message_toolbar;
      MaterialToolbar mainMessageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMessageToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentMessageBinding((CoordinatorLayout) rootView, mainMessageRecyclerView,
          mainMessageRefreshLayout, mainMessageToolbar);
    }
    // id still holds the failing lookup; a missing refresh layout, for example, is reported by its
    // main_message_refresh_layout resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
