/*
 * Binds the item_user_info_tag layout, exposing a rounded tagIcon and a tagTitle TextView under a
 * ConstraintLayout root. bind casts the root first, looks the two children up by ID, and builds
 * the binding only when both exist. Both inflate overloads end in bind.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

// 用户信息标签
public final class ItemUserInfoTagBinding implements ViewBinding {
  /**
   * Private field returned by getRoot(); bind also passes the same view into the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 tagIcon;

  @NonNull
  public final TextView tagTitle;

  private ItemUserInfoTagBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull QMUIRadiusImageView2 tagIcon,
      @NonNull TextView tagTitle) {
    this.root = root;
    this.rootView = rootView;
    this.tagIcon = tagIcon;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemUserInfoTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_info_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoTagBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of the wrong type throws ClassCastException before any ID
    // is checked.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    int id;
    // If tag_icon is missing, id still holds tag_icon at the break and tag_title is not searched.
    missingId: {
      id = R.id.tag_icon;
      QMUIRadiusImageView2 tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      return new ItemUserInfoTagBinding((ConstraintLayout) rootView, rootView_, tagIcon, tagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
