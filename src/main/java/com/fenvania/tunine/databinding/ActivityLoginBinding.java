/*
 * Holds typed references to the views of the activity_login layout so callers reach each widget
 * without separate lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up nine child ids in a fixed order and constructs the binding only if every one
 * resolves; otherwise it throws, naming the first absent id. bind can also be called directly on a
 * view inflated elsewhere, and getRoot hands back the top ConstraintLayout.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.view.edittext.EditTextWithText;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * All references are final and set once by the private constructor, which only bind calls, so each
 * field is non-null whenever an instance exists.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with the narrowed ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final LinearLayoutCompat loginChannelLayout;

  @NonNull
  public final QMUISpanTouchFixTextView loginDetailText;

  @NonNull
  public final AppCompatTextView loginDoubt;

  /**
   * Looked up by its own id, independently of loginPhoneNumberInputLayout; both ids must exist for
   * bind to succeed.
   */
  @NonNull
  public final EditTextWithText loginPhoneNumberInput;

  @NonNull
  public final TextInputLayout loginPhoneNumberInputLayout;

  @NonNull
  public final MaterialButton loginSenderVerifyCodeButton;

  @NonNull
  public final MaterialTextView loginTitleText;

  @NonNull
  public final QMUIAlphaImageButton loginTypeQq;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull LinearLayoutCompat loginChannelLayout,
      @NonNull QMUISpanTouchFixTextView loginDetailText, @NonNull AppCompatTextView loginDoubt,
      @NonNull EditTextWithText loginPhoneNumberInput,
      @NonNull TextInputLayout loginPhoneNumberInputLayout,
      @NonNull MaterialButton loginSenderVerifyCodeButton,
      @NonNull MaterialTextView loginTitleText,
      @NonNull QMUIAlphaImageButton loginTypeQq) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.loginChannelLayout = loginChannelLayout;
    this.loginDetailText = loginDetailText;
    this.loginDoubt = loginDoubt;
    this.loginPhoneNumberInput = loginPhoneNumberInput;
    this.loginPhoneNumberInputLayout = loginPhoneNumberInputLayout;
    this.loginSenderVerifyCodeButton = loginSenderVerifyCodeButton;
    this.loginTitleText = loginTitleText;
    this.loginTypeQq = loginTypeQq;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout because bind casts it
   * to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_* attributes on the root element produce no LayoutParams until the
   * caller adds the root to a container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root itself
    // rather than the parent; a non-null parent still gives the root LayoutParams that match that
    // container.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps bind working on the layout root; this call needs a non-null parent
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order and checking stops at the first missing one, so if both
   * bg_image and login_type_qq are absent, the exception names bg_image.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_image;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.login_channel_layout;
      LinearLayoutCompat loginChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginChannelLayout == null) {
        break missingId;
      }

      id = R.id.login_detail_text;
      QMUISpanTouchFixTextView loginDetailText = ViewBindings.findChildViewById(rootView, id);
      if (loginDetailText == null) {
        break missingId;
      }

      id = R.id.login_doubt;
      AppCompatTextView loginDoubt = ViewBindings.findChildViewById(rootView, id);
      if (loginDoubt == null) {
        break missingId;
      }

      id = R.id.login_phone_number_input;
      EditTextWithText loginPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneNumberInput == null) {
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

      id = R.id.login_title_text;
      MaterialTextView loginTitleText = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleText == null) {
        break missingId;
      }

      id = R.id.login_type_qq;
      QMUIAlphaImageButton loginTypeQq = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeQq == null) {
        break missingId;
      }

      // The id checks above never test the root's type; this cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, bgImage, loginChannelLayout,
          loginDetailText, loginDoubt, loginPhoneNumberInput, loginPhoneNumberInputLayout,
          loginSenderVerifyCodeButton, loginTitleText, loginTypeQq);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message ends
    // in something like id/bg_image instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
