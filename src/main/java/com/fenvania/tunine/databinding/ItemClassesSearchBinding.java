/*
 * Binds the item_classes_search layout, a ConstraintLayout root with a title and a detail text
 * view. bind finds the two text views by id and also exposes the root under a second field name,
 * and the inflate overloads build the view tree before calling bind.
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

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;

public final class ItemClassesSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView itemClassesTitleDetailView;

  /**
   * Same object as the one getRoot returns; bind fills it from the root by a cast, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout itemClassesTitleRoot;

  @NonNull
  public final MaterialTextView itemClassesTitleView;

  private ItemClassesSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView itemClassesTitleDetailView,
      @NonNull ConstraintLayout itemClassesTitleRoot,
      @NonNull MaterialTextView itemClassesTitleView) {
    this.rootView = rootView;
    this.itemClassesTitleDetailView = itemClassesTitleDetailView;
    this.itemClassesTitleRoot = itemClassesTitleRoot;
    this.itemClassesTitleView = itemClassesTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the new root itself, and parent only supplies layout params;
    // attaching is done by the optional addView, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.item_classes_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassesSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break names the first missing view; the detail view
    // is searched first, then the title view.
    missingId: {
      id = R.id.item_classes_title_detail_view;
      MaterialTextView itemClassesTitleDetailView = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesTitleDetailView == null) {
        break missingId;
      }

      // The root doubles as this field, so no lookup and no id update happen here; a root that is
      // not a ConstraintLayout throws ClassCastException.
      ConstraintLayout itemClassesTitleRoot = (ConstraintLayout) rootView;

      id = R.id.item_classes_title_view;
      MaterialTextView itemClassesTitleView = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesTitleView == null) {
        break missingId;
      }

      // Reached only when both text views were found; the root is passed twice, once as rootView
      // and once as itemClassesTitleRoot.
      return new ItemClassesSearchBinding((ConstraintLayout) rootView, itemClassesTitleDetailView,
          itemClassesTitleRoot, itemClassesTitleView);
    }
    // getResourceName renders the id left by the failed lookup as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
