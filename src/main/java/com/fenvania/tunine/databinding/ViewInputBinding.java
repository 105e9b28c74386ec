/*
 * Binds the view_input layout: a NestedScrollView root containing a ConstraintLayout, two
 * MaterialButtons, a MaterialToolbar and a TextInputEditText, each found by id. bind resolves the
 * five ids in order and builds the binding only when all of them are present, so callers can read
 * every field without null checks. The first missing id instead ends in a NullPointerException
 * carrying its resource name.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.fenvania.tunine.R;

public final class ViewInputBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton create;

  @NonNull
  public final MaterialToolbar title;

  @NonNull
  public final TextInputEditText viewInputEdittext;

  private ViewInputBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout bottomView, @NonNull MaterialButton cancel,
      @NonNull MaterialButton create, @NonNull MaterialToolbar title,
      @NonNull TextInputEditText viewInputEdittext) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cancel = cancel;
    this.create = create;
    this.title = title;
    this.viewInputEdittext = viewInputEdittext;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the attach decision in this method; parent, when given, only
    // supplies layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // The order only decides which id gets reported: if both cancel and title are missing, the
      // break happens at cancel and title is never checked.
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

      id = R.id.title;
      MaterialToolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_input_edittext;
      TextInputEditText viewInputEdittext = ViewBindings.findChildViewById(rootView, id);
      if (viewInputEdittext == null) {
        break missingId;
      }

      return new ViewInputBinding((NestedScrollView) rootView, bottomView, cancel, create, title,
          viewInputEdittext);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
