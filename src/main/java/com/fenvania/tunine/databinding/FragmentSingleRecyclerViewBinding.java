/*
 * Binds the fragment_single_recycler_view layout, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView. The inflate overloads inflate the layout and then call bind. bind takes the
 * refresh layout straight from the root and looks up only the RecyclerView by id, throwing a
 * NullPointerException naming it when absent.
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

import com.fenvania.tunine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSingleRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, since the layout's root is the refresh view.
   */
  @NonNull
  public final SmartRefreshLayout singleRecyclerRefreshView;

  @NonNull
  public final RecyclerView singleRecyclerView;

  private FragmentSingleRecyclerViewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout singleRecyclerRefreshView,
      @NonNull RecyclerView singleRecyclerView) {
    this.rootView = rootView;
    this.singleRecyclerRefreshView = singleRecyclerRefreshView;
    this.singleRecyclerView = singleRecyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root is returned, then attaches it by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleRecyclerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself is the refresh view, so no lookup or id is needed; a root of another type
      // fails here with ClassCastException instead of the missing-view message.
      SmartRefreshLayout singleRecyclerRefreshView = (SmartRefreshLayout) rootView;

      id = R.id.single_recycler_view;
      RecyclerView singleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (singleRecyclerView == null) {
        break missingId;
      }

      return new FragmentSingleRecyclerViewBinding((SmartRefreshLayout) rootView,
          singleRecyclerRefreshView, singleRecyclerView);
    }
    // Only the RecyclerView lookup can break out, so this message always names
    // single_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
