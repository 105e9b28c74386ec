/*
 * Binds the activity_create_favorites layout to typed fields. inflate builds the views and passes
 * the root to bind, which checks for the list and the toolbar in that order and builds the binding
 * only if both are found. The two public fields and getRoot are then read directly, with no
 * further lookups.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenvania.tunine.R;

public final class ActivityCreateFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoritesCreateList;

  @NonNull
  public final MaterialToolbar favoritesCreateToolbar;

  /**
   * Only bind calls this, after both lookups have succeeded, so the final fields are never null.
   */
  private ActivityCreateFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoritesCreateList,
      @NonNull MaterialToolbar favoritesCreateToolbar) {
    this.rootView = rootView;
    this.favoritesCreateList = favoritesCreateList;
    this.favoritesCreateToolbar = favoritesCreateToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the caller supplies
    // layout params when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; the addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so the break leaves id pointing at the missing
      // view; if the list is absent, the toolbar is never looked up and the list's name is
      // reported.
      id = R.id.favorites_create_list;
      RecyclerView favoritesCreateList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCreateList == null) {
        break missingId;
      }

      id = R.id.favorites_create_toolbar;
      MaterialToolbar favoritesCreateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCreateToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCreateFavoritesBinding((ConstraintLayout) rootView, favoritesCreateList,
          favoritesCreateToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/name form, so the message says exactly which id
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
