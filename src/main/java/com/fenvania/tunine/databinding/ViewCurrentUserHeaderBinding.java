/*
 * Holds typed references to the views of the view_current_user_header layout: a RelativeLayout
 * root with eight descendants found by id. Either inflate overload passes the inflated tree to
 * bind. bind looks up each descendant by id in a fixed order and calls the private constructor
 * only after every lookup succeeds, so every public field of a built instance is non-null. A
 * missing view stops the lookups and is reported as a NullPointerException naming that view's
 * resource id.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;
import com.fenvania.tunine.common.view.UserFollowView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ViewCurrentUserHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout currentUserLayout;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final QMUIRadiusImageView2 personUserIcon;

  @NonNull
  public final UserFollowView userFollowView;

  @NonNull
  public final TextView username;

  @NonNull
  public final QMUIRadiusImageView2 viewUserOfficial;

  @NonNull
  public final TextView viewUserOfficialText;

  private ViewCurrentUserHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout currentUserLayout, @NonNull TextView detail,
      @NonNull ConstraintLayout iconLayout, @NonNull QMUIRadiusImageView2 personUserIcon,
      @NonNull UserFollowView userFollowView, @NonNull TextView username,
      @NonNull QMUIRadiusImageView2 viewUserOfficial, @NonNull TextView viewUserOfficialText) {
    this.rootView = rootView;
    this.currentUserLayout = currentUserLayout;
    this.detail = detail;
    this.iconLayout = iconLayout;
    this.personUserIcon = personUserIcon;
    this.userFollowView = userFollowView;
    this.username = username;
    this.viewUserOfficial = viewUserOfficial;
    this.viewUserOfficialText = viewUserOfficialText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCurrentUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller has to add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCurrentUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater can still build layout params for parent without
    // adding the view; the view is added below only on request, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_current_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCurrentUserHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if only detail is
      // absent, current_user_layout passes, id becomes R.id.detail, the break skips the remaining
      // six lookups, and the exception message ends in that view's resource name.
      id = R.id.current_user_layout;
      RelativeLayout currentUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentUserLayout == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.person_user_icon;
      QMUIRadiusImageView2 personUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (personUserIcon == null) {
        break missingId;
      }

      id = R.id.user_follow_view;
      UserFollowView userFollowView = ViewBindings.findChildViewById(rootView, id);
      if (userFollowView == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.view_user_official;
      QMUIRadiusImageView2 viewUserOfficial = ViewBindings.findChildViewById(rootView, id);
      if (viewUserOfficial == null) {
        break missingId;
      }

      id = R.id.view_user_official_text;
      TextView viewUserOfficialText = ViewBindings.findChildViewById(rootView, id);
      if (viewUserOfficialText == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all the child lookups have succeeded.
      return new ViewCurrentUserHeaderBinding((RelativeLayout) rootView, currentUserLayout, detail,
          iconLayout, personUserIcon, userFollowView, username, viewUserOfficial,
          viewUserOfficialText);
    }
    // Reached only through a break, so id holds the one lookup that returned null; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
