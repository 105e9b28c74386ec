/*
 * Binds the view_main_header layout: a ConstraintLayout root with an avatar image, the
 * ConstraintLayout that holds it, and an included search view wrapped in its own
 * ItemClassesSearchBinding. bind looks up the three ids in order. The search view is found as a
 * plain View and handed to ItemClassesSearchBinding.bind, whose result becomes the
 * viewMainHeaderSearch field. A missing avatar, holder or search view throws a
 * NullPointerException naming its id, and ViewMainHeaderNavigationBinding reuses this bind for its
 * nested header.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ViewMainHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 viewMainHeaderAvatar;

  @NonNull
  public final ConstraintLayout viewMainHeaderAvatarLayout;

  /**
   * A nested binding, not a view; the included layout's views are reached through its fields.
   */
  @NonNull
  public final ItemClassesSearchBinding viewMainHeaderSearch;

  private ViewMainHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 viewMainHeaderAvatar,
      @NonNull ConstraintLayout viewMainHeaderAvatarLayout,
      @NonNull ItemClassesSearchBinding viewMainHeaderSearch) {
    this.rootView = rootView;
    this.viewMainHeaderAvatar = viewMainHeaderAvatar;
    this.viewMainHeaderAvatarLayout = viewMainHeaderAvatarLayout;
    this.viewMainHeaderSearch = viewMainHeaderSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.view_main_header_avatar;
      QMUIRadiusImageView2 viewMainHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewMainHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.view_main_header_avatar_layout;
      ConstraintLayout viewMainHeaderAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMainHeaderAvatarLayout == null) {
        break missingId;
      }

      id = R.id.view_main_header_search;
      // Typed as View because only the nested binding knows the included layout's types; the null
      // check here covers just the include's own id.
      View viewMainHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewMainHeaderSearch == null) {
        break missingId;
      }
      // Runs only after the include is found; anything it throws is not caught here and reaches
      // the caller unchanged.
      ItemClassesSearchBinding binding_viewMainHeaderSearch = ItemClassesSearchBinding.bind(viewMainHeaderSearch);

      return new ViewMainHeaderBinding((ConstraintLayout) rootView, viewMainHeaderAvatar,
          viewMainHeaderAvatarLayout, binding_viewMainHeaderSearch);
    }
    // Only the three local lookups can lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
