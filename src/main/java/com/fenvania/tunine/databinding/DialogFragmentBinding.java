/*
 * Wraps the dialog_fragment layout, whose only bound view is its CoordinatorLayout root. inflate
 * builds the tree, optionally adds it to a parent and passes the root to bind, which does no child
 * lookups and only checks and casts the root.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvania.tunine.R;

public final class DialogFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes one cast view to both constructor
   * parameters.
   */
  @NonNull
  public final CoordinatorLayout dialogFragmentRoot;

  private DialogFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout dialogFragmentRoot) {
    this.rootView = rootView;
    this.dialogFragmentRoot = dialogFragmentRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A non-null view that is not a
    // CoordinatorLayout fails instead at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout dialogFragmentRoot = (CoordinatorLayout) rootView;

    return new DialogFragmentBinding((CoordinatorLayout) rootView, dialogFragmentRoot);
  }
}
