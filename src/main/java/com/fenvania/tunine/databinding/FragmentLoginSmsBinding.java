/*
 * Holds typed references to the views of the fragment_login_sms layout: the close text, the detail
 * text, the send button and the code entry field, under a CoordinatorLayout root. Both inflate
 * overloads inflate the layout and pass its root to bind, which is also the entry point for a view
 * inflated elsewhere. bind fetches the four children by id in a fixed order and creates the object
 * only when all of them are present. The first missing child ends the search with a
 * NullPointerException naming its id.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.view.edittext.VerifyCodeEditText;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public final class FragmentLoginSmsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final QMUIAlphaTextView loginCloseText;

  @NonNull
  public final TextView loginDetailText;

  @NonNull
  public final MaterialButton loginSenderVerifyCodeButton;

  @NonNull
  public final VerifyCodeEditText verifyCodeText;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private FragmentLoginSmsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull QMUIAlphaTextView loginCloseText, @NonNull TextView loginDetailText,
      @NonNull MaterialButton loginSenderVerifyCodeButton,
      @NonNull VerifyCodeEditText verifyCodeText) {
    this.rootView = rootView;
    this.loginCloseText = loginCloseText;
    this.loginDetailText = loginDetailText;
    this.loginSenderVerifyCodeButton = loginSenderVerifyCodeButton;
    this.verifyCodeText = verifyCodeText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and its XML layout parameters have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so the returned view is the
    // layout root rather than the parent while the parent's layout parameters still apply;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the shared error path.
    missingId: {
      id = R.id.login_close_text;
      QMUIAlphaTextView loginCloseText = ViewBindings.findChildViewById(rootView, id);
      if (loginCloseText == null) {
        break missingId;
      }

      id = R.id.login_detail_text;
      TextView loginDetailText = ViewBindings.findChildViewById(rootView, id);
      if (loginDetailText == null) {
        break missingId;
      }

      id = R.id.login_sender_verify_code_button;
      MaterialButton loginSenderVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSenderVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.verify_code_text;
      VerifyCodeEditText verifyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeText == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new FragmentLoginSmsBinding((CoordinatorLayout) rootView, loginCloseText,
          loginDetailText, loginSenderVerifyCodeButton, verifyCodeText);
    }
    // Reached only by a break, with id still holding the lookup that returned null;
    // getResourceName supplies its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
