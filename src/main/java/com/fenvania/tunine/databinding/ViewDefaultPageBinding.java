/*
 * Binds the view_default_page layout, whose ConstraintLayout root must contain a MaterialTextView
 * under the id default_text and an ImageView under image_404. inflate builds the tree and passes
 * it to bind. bind checks both ids in that order and either returns a binding with both fields set
 * or throws a NullPointerException naming the first absent id.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;

public final class ViewDefaultPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView defaultText;

  @NonNull
  public final ImageView image404;

  private ViewDefaultPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView defaultText, @NonNull ImageView image404) {
    this.rootView = rootView;
    this.defaultText = defaultText;
    this.image404 = image404;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes the layout params; the explicit addView below
    // is the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultPageBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.default_text;
      MaterialTextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      // If both views were absent, only default_text would be reported, because its break skips
      // this lookup.
      id = R.id.image_404;
      ImageView image404 = ViewBindings.findChildViewById(rootView, id);
      if (image404 == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the root itself must be a ConstraintLayout or the cast
      // throws.
      return new ViewDefaultPageBinding((ConstraintLayout) rootView, defaultText, image404);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
