/*
 * Binds the fragment_current_user layout, whose SmartRefreshLayout root wraps a RecyclerView.
 * inflate creates the tree, adds it to a parent only on request and passes the root to bind. bind
 * first casts the root, then looks up the list by id, and builds the object only if the list is
 * found.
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

public final class FragmentCurrentUserBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same object as rootView: bind casts the incoming view once and passes it as both arguments.
   */
  @NonNull
  public final SmartRefreshLayout userInfoRefresh;

  @NonNull
  public final RecyclerView userRecyclerView;

  private FragmentCurrentUserBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout userInfoRefresh, @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.userInfoRefresh = userInfoRefresh;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_current_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentUserBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root that is not a SmartRefreshLayout throws
    // ClassCastException even when user_recycler_view is present.
    SmartRefreshLayout userInfoRefresh = (SmartRefreshLayout) rootView;

    // A missing child view breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.user_recycler_view;
      // A view with this id that is not a RecyclerView throws ClassCastException at this
      // assignment instead of breaking out.
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      return new FragmentCurrentUserBinding((SmartRefreshLayout) rootView, userInfoRefresh, userRecyclerView);
    }
    // The message gives the id in package:type/entry form, ending here in :id/user_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
