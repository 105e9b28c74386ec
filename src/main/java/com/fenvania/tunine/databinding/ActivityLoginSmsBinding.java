/*
 * Holds typed references to the seven widgets of the activity_login_sms layout, whose root is a
 * CoordinatorLayout. inflate builds the view tree and forwards its root to bind. bind resolves
 * each id in turn and constructs the binding only when all of them are found; otherwise it throws
 * with the first id it could not find. getRoot returns that CoordinatorLayout for the caller to
 * display or attach.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.view.edittext.EditTextWithText;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Instances are created only through bind, so every field below is non-null and fixed for the
 * binding's lifetime.
 */
public final class ActivityLoginSmsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same widget type as loginDetailText; the two are told apart only by their ids, login_countdown
   * and login_detail_text.
   */
  @NonNull
  public final QMUISpanTouchFixTextView loginCountdown;

  @NonNull
  public final QMUISpanTouchFixTextView loginDetailText;

  @NonNull
  public final TextInputLayout loginPhoneNumberInputLayout;

  @NonNull
  public final MaterialButton loginSenderVerifyCodeButton;

  @NonNull
  public final MaterialToolbar loginSmsToolbar;

  @NonNull
  public final MaterialTextView loginTitleText;

  /**
   * Here the EditTextWithText is bound under verify_code_text. The layout still supplies
   * login_phone_number_input_layout, but it has no login_phone_number_input view.
   */
  @NonNull
  public final EditTextWithText verifyCodeText;

  private ActivityLoginSmsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull QMUISpanTouchFixTextView loginCountdown,
      @NonNull QMUISpanTouchFixTextView loginDetailText,
      @NonNull TextInputLayout loginPhoneNumberInputLayout,
      @NonNull MaterialButton loginSenderVerifyCodeButton,
      @NonNull MaterialToolbar loginSmsToolbar,
      @NonNull MaterialTextView loginTitleText,
      @NonNull EditTextWithText verifyCodeText) {
    this.rootView = rootView;
    this.loginCountdown = loginCountdown;
    this.loginDetailText = loginDetailText;
    this.loginPhoneNumberInputLayout = loginPhoneNumberInputLayout;
    this.loginSenderVerifyCodeButton = loginSenderVerifyCodeButton;
    this.loginSmsToolbar = loginSmsToolbar;
    this.loginTitleText = loginTitleText;
    this.verifyCodeText = verifyCodeText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller must set or add getRoot()
   * itself.
   */
  @NonNull
  public static ActivityLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; a non-null parent only
    // contributes LayoutParams here.
    View root = inflater.inflate(R.layout.activity_login_sms, parent, false);
    // When this is true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because lookups run in field order, a layout missing both login_countdown and verify_code_text
   * reports login_countdown.
   */
  @NonNull
  public static ActivityLoginSmsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.login_countdown;
      QMUISpanTouchFixTextView loginCountdown = ViewBindings.findChildViewById(rootView, id);
      if (loginCountdown == null) {
        break missingId;
      }

      id = R.id.login_detail_text;
      QMUISpanTouchFixTextView loginDetailText = ViewBindings.findChildViewById(rootView, id);
      if (loginDetailText == null) {
        break missingId;
      }

      id = R.id.login_phone_number_input_layout;
      TextInputLayout loginPhoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.login_sender_verify_code_button;
      MaterialButton loginSenderVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSenderVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.login_sms_toolbar;
      MaterialToolbar loginSmsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginSmsToolbar == null) {
        break missingId;
      }

      id = R.id.login_title_text;
      MaterialTextView loginTitleText = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleText == null) {
        break missingId;
      }

      id = R.id.verify_code_text;
      EditTextWithText verifyCodeText = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeText == null) {
        break missingId;
      }

      // This cast succeeds only for a CoordinatorLayout root; any other root throws
      // ClassCastException even after all seven ids were found.
      return new ActivityLoginSmsBinding((CoordinatorLayout) rootView, loginCountdown,
          loginDetailText, loginPhoneNumberInputLayout, loginSenderVerifyCodeButton, loginSmsToolbar,
          loginTitleText, verifyCodeText);
    }
    // The resource name gives a readable id, such as one ending in id/login_sms_toolbar, instead
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
