/*
 * Binds the item_classes_user layout: a ConstraintLayout root holding a MaterialCardView, a linear
 * info layout, avatar and official-badge images, and name, signature and go-home text views. The
 * inflate overloads build the tree and hand it to bind, which finds six children by id, reuses the
 * root as a seventh field, and keeps them all in final fields. A missing id makes bind throw
 * NullPointerException naming that view rather than return a partial binding.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemClassesUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView goHome;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final QMUIRadiusImageView2 itemClassesUserAvatar;

  /**
   * A card found by id under the root, not the root itself.
   */
  @NonNull
  public final MaterialCardView itemClassesUserLayout;

  @NonNull
  public final MaterialTextView itemClassesUserName;

  @NonNull
  public final QMUIRadiusImageView2 itemClassesUserOfficial;

  /**
   * Same object as rootView; bind assigns it by casting the root, so changes to it affect getRoot
   * too.
   */
  @NonNull
  public final ConstraintLayout itemClassesUserRootLayout;

  @NonNull
  public final MaterialTextView itemClassesUserSignature;

  private ItemClassesUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView goHome, @NonNull LinearLayoutCompat infoLayout,
      @NonNull QMUIRadiusImageView2 itemClassesUserAvatar,
      @NonNull MaterialCardView itemClassesUserLayout,
      @NonNull MaterialTextView itemClassesUserName,
      @NonNull QMUIRadiusImageView2 itemClassesUserOfficial,
      @NonNull ConstraintLayout itemClassesUserRootLayout,
      @NonNull MaterialTextView itemClassesUserSignature) {
    this.rootView = rootView;
    this.goHome = goHome;
    this.infoLayout = infoLayout;
    this.itemClassesUserAvatar = itemClassesUserAvatar;
    this.itemClassesUserLayout = itemClassesUserLayout;
    this.itemClassesUserName = itemClassesUserName;
    this.itemClassesUserOfficial = itemClassesUserOfficial;
    this.itemClassesUserRootLayout = itemClassesUserRootLayout;
    this.itemClassesUserSignature = itemClassesUserSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassesUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassesUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root rather than parent, while parent still gives
    // layout params; with attachToParent true and parent null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_classes_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassesUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run go_home, info_layout, avatar, user_layout, name, official, then signature; id is
    // updated before each search so a break leaves it on the first id without a matching view.
    missingId: {
      id = R.id.go_home;
      MaterialTextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.item_classes_user_avatar;
      QMUIRadiusImageView2 itemClassesUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesUserAvatar == null) {
        break missingId;
      }

      id = R.id.item_classes_user_layout;
      MaterialCardView itemClassesUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesUserLayout == null) {
        break missingId;
      }

      id = R.id.item_classes_user_name;
      MaterialTextView itemClassesUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesUserName == null) {
        break missingId;
      }

      id = R.id.item_classes_user_official;
      QMUIRadiusImageView2 itemClassesUserOfficial = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesUserOfficial == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup and no change to id; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemClassesUserRootLayout = (ConstraintLayout) rootView;

      // If this last lookup fails, id names the signature view, since the root alias above left id
      // unchanged.
      id = R.id.item_classes_user_signature;
      MaterialTextView itemClassesUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesUserSignature == null) {
        break missingId;
      }

      // Reached only when all six lookups found their view; the root appears twice, as rootView
      // and as itemClassesUserRootLayout.
      return new ItemClassesUserBinding((ConstraintLayout) rootView, goHome, infoLayout,
          itemClassesUserAvatar, itemClassesUserLayout, itemClassesUserName, itemClassesUserOfficial,
          itemClassesUserRootLayout, itemClassesUserSignature);
    }
    // The full package:id/entry resource name of the failed id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
