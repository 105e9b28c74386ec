/*
 * Binds the item_current_user_menu layout, a MaterialCardView root holding an icon and a title
 * text view. bind finds the icon and title by id and exposes the root under a second field,
 * menuRoot, while the inflate overloads create the views and pass them to bind.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;

public final class ItemCurrentUserMenuBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView menuIcon;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final MaterialCardView menuRoot;

  @NonNull
  public final MaterialTextView menuTitle;

  private ItemCurrentUserMenuBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView menuIcon, @NonNull MaterialCardView menuRoot,
      @NonNull MaterialTextView menuTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuRoot = menuRoot;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root instead of parent; parent supplies only
    // layout params, and a null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_current_user_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentUserMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.menu_icon;
      AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // The root doubles as menuRoot, so id is not reassigned; a root that is not a
      // MaterialCardView throws ClassCastException here.
      MaterialCardView menuRoot = (MaterialCardView) rootView;

      id = R.id.menu_title;
      MaterialTextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is passed as rootView and again as menuRoot.
      return new ItemCurrentUserMenuBinding((MaterialCardView) rootView, menuIcon, menuRoot,
          menuTitle);
    }
    // id still holds the id of the lookup that failed, either menu_icon or menu_title, and is
    // turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
