/*
 * Wraps the inflated view_verify_code layout, whose root is a FrameLayout, exposing a PwdEditText
 * input and a LinearLayout container as typed fields. The inflate overloads build the tree and
 * pass it to bind. bind looks up the input first, then the container, and throws a
 * NullPointerException naming the first one missing.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;
import com.fenvania.tunine.common.view.edittext.PwdEditText;

public final class ViewVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PwdEditText etInput;

  @NonNull
  public final LinearLayout llContainer;

  private ViewVerifyCodeBinding(@NonNull FrameLayout rootView, @NonNull PwdEditText etInput,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerifyCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out past the return; if et_input is found but ll_container is not, id
    // ends as R.id.ll_container and the message names it.
    missingId: {
      id = R.id.et_input;
      PwdEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new ViewVerifyCodeBinding((FrameLayout) rootView, etInput, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
