/*
 * Binds the activity_history layout to typed fields: a list, a SmartRefreshLayout and a toolbar
 * under a CoordinatorLayout root. inflate builds the tree and passes its root to bind, which looks
 * the three up by id in that order and creates the binding only when all three exist. The refresh
 * layout and toolbar ids start with main_message, and the fields keep those names.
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

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView mainHistoryRecyclerView;

  /**
   * Typed as SmartRefreshLayout, so the view under this id must be one or a subclass, or the
   * lookup's cast throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout mainMessageRefreshLayout;

  @NonNull
  public final MaterialToolbar mainMessageToolbar;

  /**
   * Private, so every binding comes from bind with all three views resolved.
   */
  private ActivityHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView mainHistoryRecyclerView,
      @NonNull SmartRefreshLayout mainMessageRefreshLayout,
      @NonNull MaterialToolbar mainMessageToolbar) {
    this.rootView = rootView;
    this.mainHistoryRecyclerView = mainHistoryRecyclerView;
    this.mainMessageRefreshLayout = mainMessageRefreshLayout;
    this.mainMessageToolbar = mainMessageToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to build matching layout params, then adds the view by
    // hand; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup, so when one fails the break leaves id set to that view's
      // id.
      id = R.id.main_history_recycler_view;
      RecyclerView mainHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainHistoryRecyclerView == null) {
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

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityHistoryBinding((CoordinatorLayout) rootView, mainHistoryRecyclerView,
          mainMessageRefreshLayout, mainMessageToolbar);
    }
    // Builds the message from the last id tried; with the list present but the refresh layout
    // missing, it names main_message_refresh_layout and the toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
