/*
 * Binds the fragment_title_and_bottom_recycler_view layout: a ConstraintLayout root containing a
 * toolbar, a SmartRefreshLayout, a RecyclerView and a bottom ConstraintLayout, along with two
 * MaterialButtons. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves six children by id in a fixed order and takes a seventh field straight from the root.
 * Any missing child stops the process with a NullPointerException naming that id; otherwise every
 * field is set and stays fixed.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenvania.tunine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTitleAndBottomRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton create;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * The same object as rootView, not a separate child; the refresh layout is held in refresh.
   */
  @NonNull
  public final ConstraintLayout singleRecyclerRefreshView;

  @NonNull
  public final RecyclerView singleRecyclerView;

  @NonNull
  public final MaterialToolbar title;

  private FragmentTitleAndBottomRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull MaterialButton cancel,
      @NonNull MaterialButton create, @NonNull SmartRefreshLayout refresh,
      @NonNull ConstraintLayout singleRecyclerRefreshView, @NonNull RecyclerView singleRecyclerView,
      @NonNull MaterialToolbar title) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cancel = cancel;
    this.create = create;
    this.refresh = refresh;
    this.singleRecyclerRefreshView = singleRecyclerRefreshView;
    this.singleRecyclerView = singleRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTitleAndBottomRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleAndBottomRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root; attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_title_and_bottom_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleAndBottomRecyclerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block and skips every lookup after it.
    missingId: {
      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.create;
      MaterialButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never trigger the missing-view path; the
      // cast needs the root to be a ConstraintLayout.
      ConstraintLayout singleRecyclerRefreshView = (ConstraintLayout) rootView;

      id = R.id.single_recycler_view;
      RecyclerView singleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (singleRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialToolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and singleRecyclerRefreshView are the same object passed twice.
      return new FragmentTitleAndBottomRecyclerViewBinding((ConstraintLayout) rootView, bottomView,
          cancel, create, refresh, singleRecyclerRefreshView, singleRecyclerView, title);
    }
    // For example, if the cancel button is absent, the lookups stop right after bottom_view
    // succeeds and the message names cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
