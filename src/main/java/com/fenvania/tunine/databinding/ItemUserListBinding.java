/*
 * Wraps the item_user_list layout, a MaterialCardView holding two radius images, a text link and
 * two text fields, so callers reach each one by field instead of by id. inflate builds the tree
 * from the layout and delegates to bind, which resolves every child id and returns the binding or
 * throws if one is absent. The binding keeps plain references and adds no behavior. If the
 * layout's ids or view types change, the lookups and field types here must change with them.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final QMUIRadiusImageView2 editUserCover;

  @NonNull
  public final AppCompatTextView goHome;

  @NonNull
  public final QMUIRadiusImageView2 viewUserOfficial;

  @NonNull
  public final MaterialTextView viewUserSignature;

  @NonNull
  public final MaterialTextView viewUserUsername;

  private ItemUserListBinding(@NonNull MaterialCardView rootView,
      @NonNull QMUIRadiusImageView2 editUserCover, @NonNull AppCompatTextView goHome,
      @NonNull QMUIRadiusImageView2 viewUserOfficial,
      @NonNull MaterialTextView viewUserSignature, @NonNull MaterialTextView viewUserUsername) {
    this.rootView = rootView;
    this.editUserCover = editUserCover;
    this.goHome = goHome;
    this.viewUserOfficial = viewUserOfficial;
    this.viewUserSignature = viewUserSignature;
    this.viewUserUsername = viewUserUsername;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout params from, so
    // the layout_ attributes on the root element are ignored until something adds the root to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in a fixed order, edit_user_cover first and view_user_username last. Since id
      // is overwritten before each lookup, a layout missing both go_home and view_user_username
      // reports go_home.
      id = R.id.edit_user_cover;
      QMUIRadiusImageView2 editUserCover = ViewBindings.findChildViewById(rootView, id);
      if (editUserCover == null) {
        break missingId;
      }

      id = R.id.go_home;
      AppCompatTextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.view_user_official;
      QMUIRadiusImageView2 viewUserOfficial = ViewBindings.findChildViewById(rootView, id);
      if (viewUserOfficial == null) {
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

      return new ItemUserListBinding((MaterialCardView) rootView, editUserCover, goHome,
          viewUserOfficial, viewUserSignature, viewUserUsername);
    }
    // getResourceName turns the int id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
