/*
 * Wraps the inflated view_user_header layout, exposing its ConstraintLayout root and fourteen
 * child views as typed final fields. Among them are image views, text views, a second
 * ConstraintLayout, a LinearLayoutCompat, a FlowLayout and a MaterialButton. Either inflate
 * overload builds the tree and passes it to bind, which resolves the children one by one in a
 * fixed order. The binding is constructed only when every lookup succeeds; the first miss stops
 * the lookups and is reported by resource name in a NullPointerException.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.view.flowLayout.FlowLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ViewUserHeaderBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 viewUserAvatar;

  @NonNull
  public final QMUIRadiusImageView2 viewUserBlurAvatar;

  @NonNull
  public final MaterialTextView viewUserFollowee;

  @NonNull
  public final MaterialTextView viewUserFolloweeNum;

  @NonNull
  public final MaterialTextView viewUserFollower;

  @NonNull
  public final LinearLayoutCompat viewUserFollowerLayout;

  @NonNull
  public final MaterialTextView viewUserFollowerNum;

  @NonNull
  public final QMUIRadiusImageView2 viewUserGender;

  /**
   * A second ConstraintLayout, distinct from rootView, because findChildViewById searches the
   * root's children and their subtrees but never matches the root itself.
   */
  @NonNull
  public final ConstraintLayout viewUserInfo;

  @NonNull
  public final QMUIRadiusImageView2 viewUserOfficial;

  @NonNull
  public final FlowLayout viewUserOfficialTextLayout;

  @NonNull
  public final MaterialButton viewUserRightBtn;

  @NonNull
  public final MaterialTextView viewUserSignature;

  @NonNull
  public final MaterialTextView viewUserUsername;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; all fields are final and never reassigned.
   */
  private ViewUserHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 viewUserAvatar, @NonNull QMUIRadiusImageView2 viewUserBlurAvatar,
      @NonNull MaterialTextView viewUserFollowee, @NonNull MaterialTextView viewUserFolloweeNum,
      @NonNull MaterialTextView viewUserFollower,
      @NonNull LinearLayoutCompat viewUserFollowerLayout,
      @NonNull MaterialTextView viewUserFollowerNum, @NonNull QMUIRadiusImageView2 viewUserGender,
      @NonNull ConstraintLayout viewUserInfo, @NonNull QMUIRadiusImageView2 viewUserOfficial,
      @NonNull FlowLayout viewUserOfficialTextLayout, @NonNull MaterialButton viewUserRightBtn,
      @NonNull MaterialTextView viewUserSignature, @NonNull MaterialTextView viewUserUsername) {
    this.rootView = rootView;
    this.viewUserAvatar = viewUserAvatar;
    this.viewUserBlurAvatar = viewUserBlurAvatar;
    this.viewUserFollowee = viewUserFollowee;
    this.viewUserFolloweeNum = viewUserFolloweeNum;
    this.viewUserFollower = viewUserFollower;
    this.viewUserFollowerLayout = viewUserFollowerLayout;
    this.viewUserFollowerNum = viewUserFollowerNum;
    this.viewUserGender = viewUserGender;
    this.viewUserInfo = viewUserInfo;
    this.viewUserOfficial = viewUserOfficial;
    this.viewUserOfficialTextLayout = viewUserOfficialTextLayout;
    this.viewUserRightBtn = viewUserRightBtn;
    this.viewUserSignature = viewUserSignature;
    this.viewUserUsername = viewUserUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the branch below attaches and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on an already inflated view. That view must be a ConstraintLayout and
   * must contain all fourteen ids among its descendants, or binding fails.
   */
  @NonNull
  public static ViewUserHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Every lookup sets id before searching, so breaking out of this block lands at the throw with
    // id identifying the missing view. For example, if view_user_gender is missing, the seven
    // lookups before it succeed and id holds R.id.view_user_gender. The six lookups after it are
    // skipped.
    missingId: {
      id = R.id.view_user_avatar;
      QMUIRadiusImageView2 viewUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewUserAvatar == null) {
        break missingId;
      }

      id = R.id.view_user_blur_avatar;
      QMUIRadiusImageView2 viewUserBlurAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewUserBlurAvatar == null) {
        break missingId;
      }

      id = R.id.view_user_followee;
      MaterialTextView viewUserFollowee = ViewBindings.findChildViewById(rootView, id);
      if (viewUserFollowee == null) {
        break missingId;
      }

      id = R.id.view_user_followee_num;
      MaterialTextView viewUserFolloweeNum = ViewBindings.findChildViewById(rootView, id);
      if (viewUserFolloweeNum == null) {
        break missingId;
      }

      id = R.id.view_user_follower;
      MaterialTextView viewUserFollower = ViewBindings.findChildViewById(rootView, id);
      if (viewUserFollower == null) {
        break missingId;
      }

      id = R.id.view_user_follower_layout;
      LinearLayoutCompat viewUserFollowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewUserFollowerLayout == null) {
        break missingId;
      }

      id = R.id.view_user_follower_num;
      MaterialTextView viewUserFollowerNum = ViewBindings.findChildViewById(rootView, id);
      if (viewUserFollowerNum == null) {
        break missingId;
      }

      id = R.id.view_user_gender;
      QMUIRadiusImageView2 viewUserGender = ViewBindings.findChildViewById(rootView, id);
      if (viewUserGender == null) {
        break missingId;
      }

      id = R.id.view_user_info;
      ConstraintLayout viewUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfo == null) {
        break missingId;
      }

      id = R.id.view_user_official;
      QMUIRadiusImageView2 viewUserOfficial = ViewBindings.findChildViewById(rootView, id);
      if (viewUserOfficial == null) {
        break missingId;
      }

      id = R.id.view_user_official_text_layout;
      // The view with this id must be a FlowLayout; the generic result of findChildViewById is
      // type-checked on assignment, throwing ClassCastException otherwise.
      FlowLayout viewUserOfficialTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewUserOfficialTextLayout == null) {
        break missingId;
      }

      id = R.id.view_user_right_btn;
      MaterialButton viewUserRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewUserRightBtn == null) {
        break missingId;
      }

      id = R.id.view_user_signature;
      MaterialTextView viewUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (viewUserSignature == null) {
        break missingId;
      }

      id = R.id.view_user_username;
      MaterialTextView viewUserUsername = ViewBindings.findChildViewById(rootView, id);
      if (viewUserUsername == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; all fourteen
      // children are non-null here.
      return new ViewUserHeaderBinding((ConstraintLayout) rootView, viewUserAvatar,
          viewUserBlurAvatar, viewUserFollowee, viewUserFolloweeNum, viewUserFollower,
          viewUserFollowerLayout, viewUserFollowerNum, viewUserGender, viewUserInfo,
          viewUserOfficial, viewUserOfficialTextLayout, viewUserRightBtn, viewUserSignature,
          viewUserUsername);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
