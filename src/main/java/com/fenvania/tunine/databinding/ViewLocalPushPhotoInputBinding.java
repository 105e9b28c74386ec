/*
 * Binds the view_local_push_photo_input layout, a ConstraintLayout root with two TextInputEditText
 * fields. inflate passes the inflated tree to bind. bind finds the detail input first and the
 * other input second, and returns a binding only when both exist; a missing one throws a
 * NullPointerException whose message carries that id's resource name.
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

import com.google.android.material.textfield.TextInputEditText;
import com.fenvania.tunine.R;

public final class ViewLocalPushPhotoInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id local_push_photo_detail_input and checked before localPushPhotoInput.
   */
  @NonNull
  public final TextInputEditText localPushPhotoDetailInput;

  @NonNull
  public final TextInputEditText localPushPhotoInput;

  private ViewLocalPushPhotoInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText localPushPhotoDetailInput,
      @NonNull TextInputEditText localPushPhotoInput) {
    this.rootView = rootView;
    this.localPushPhotoDetailInput = localPushPhotoDetailInput;
    this.localPushPhotoInput = localPushPhotoInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocalPushPhotoInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocalPushPhotoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is added to parent below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_local_push_photo_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocalPushPhotoInputBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // If both inputs were absent, only this id would be reported, because the break skips the
      // second lookup.
      id = R.id.local_push_photo_detail_input;
      TextInputEditText localPushPhotoDetailInput = ViewBindings.findChildViewById(rootView, id);
      if (localPushPhotoDetailInput == null) {
        break missingId;
      }

      id = R.id.local_push_photo_input;
      TextInputEditText localPushPhotoInput = ViewBindings.findChildViewById(rootView, id);
      if (localPushPhotoInput == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewLocalPushPhotoInputBinding((ConstraintLayout) rootView,
          localPushPhotoDetailInput, localPushPhotoInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
