/*
 * Wraps the inflated view_please_login layout so callers get its root and its single title text
 * view as typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind resolves the child by id and returns a binding, or throws when the
 * child is absent.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;

public final class ViewPleaseLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView viewPleaseLoginTitle;

  private ViewPleaseLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView viewPleaseLoginTitle) {
    this.rootView = rootView;
    this.viewPleaseLoginTitle = viewPleaseLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPleaseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPleaseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent without adding it; adding is done separately below.
    View root = inflater.inflate(R.layout.view_please_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPleaseLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.view_please_login_title;
      MaterialTextView viewPleaseLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPleaseLoginTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ViewPleaseLoginBinding((ConstraintLayout) rootView, viewPleaseLoginTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
