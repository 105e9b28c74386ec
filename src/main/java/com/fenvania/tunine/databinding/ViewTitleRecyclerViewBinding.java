/*
 * Wraps the inflated view_title_recycler_view layout, exposing its root plus an image view, three
 * text views and a RecyclerView as typed final fields. Either inflate overload builds the tree and
 * passes it to bind, which resolves the five children in a fixed order. A binding is returned only
 * when all five are present. The first absent child ends the lookup, and its resource name goes
 * into the thrown NullPointerException.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;

public final class ViewTitleRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView right;

  @NonNull
  public final MaterialTextView viewTitleRecyclerViewBtn;

  @NonNull
  public final MaterialTextView viewTitleRecyclerViewDetail;

  @NonNull
  public final RecyclerView viewTitleRecyclerViewRecyclerView;

  @NonNull
  public final MaterialTextView viewTitleRecyclerViewTitle;

  private ViewTitleRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView right, @NonNull MaterialTextView viewTitleRecyclerViewBtn,
      @NonNull MaterialTextView viewTitleRecyclerViewDetail,
      @NonNull RecyclerView viewTitleRecyclerViewRecyclerView,
      @NonNull MaterialTextView viewTitleRecyclerViewTitle) {
    this.rootView = rootView;
    this.right = right;
    this.viewTitleRecyclerViewBtn = viewTitleRecyclerViewBtn;
    this.viewTitleRecyclerViewDetail = viewTitleRecyclerViewDetail;
    this.viewTitleRecyclerViewRecyclerView = viewTitleRecyclerViewRecyclerView;
    this.viewTitleRecyclerViewTitle = viewTitleRecyclerViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_title_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleRecyclerViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, so control
    // reaches the throw with id still holding the id that was not found. For example, if the
    // detail text view is missing, the right and button lookups succeed and id is set to
    // view_title_recycler_view_detail. The exception names that resource, and the remaining two
    // views are never looked up.
    missingId: {
      id = R.id.right;
      AppCompatImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.view_title_recycler_view_btn;
      MaterialTextView viewTitleRecyclerViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleRecyclerViewBtn == null) {
        break missingId;
      }

      id = R.id.view_title_recycler_view_detail;
      MaterialTextView viewTitleRecyclerViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleRecyclerViewDetail == null) {
        break missingId;
      }

      id = R.id.view_title_recycler_view_recycler_view;
      RecyclerView viewTitleRecyclerViewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleRecyclerViewRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_title_recycler_view_title;
      MaterialTextView viewTitleRecyclerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleRecyclerViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; all five children
      // are non-null by this point.
      return new ViewTitleRecyclerViewBinding((ConstraintLayout) rootView, right,
          viewTitleRecyclerViewBtn, viewTitleRecyclerViewDetail, viewTitleRecyclerViewRecyclerView,
          viewTitleRecyclerViewTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
