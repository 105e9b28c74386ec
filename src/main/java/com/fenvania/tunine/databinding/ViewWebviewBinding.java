/*
 * Generated-style view binding for the view_webview layout: inflate() builds the view tree from
 * the layout resource, and bind() looks up the two required children by id and wraps them together
 * with the root in an immutable holder. Callers may skip inflate() and call bind() directly on a
 * view tree they already have. That view tree must have a ConstraintLayout root. A missing child
 * fails the whole bind with an exception that names the missing id.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenvania.tunine.R;

public final class ViewWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rooView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ViewWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rooView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rooView = rooView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, and attaching is done by hand with addView so
    // the inflated root itself is returned and bound.
    View root = inflater.inflate(R.layout.view_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each lookup jump to one shared error path, with id holding whichever
    // view was searched for last. If roo_view is absent, the toolbar is never looked up and
    // roo_view's resource name appears in the message.
    missingId: {
      id = R.id.roo_view;
      RelativeLayout rooView = ViewBindings.findChildViewById(rootView, id);
      if (rooView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a ConstraintLayout.
      return new ViewWebviewBinding((ConstraintLayout) rootView, rooView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
