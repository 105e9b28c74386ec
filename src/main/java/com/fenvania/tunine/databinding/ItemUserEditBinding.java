/*
 * Binds the item_user_edit row: an ImageView, name and value TextViews, and the ConstraintLayout
 * root, which is exposed twice, through getRoot() and as itemUserEditRoot. bind finds the three
 * children by ID in order and throws a NullPointerException naming the first that is absent. Both
 * inflate overloads finish by calling bind.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;

public final class ItemUserEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemUserEditBack;

  @NonNull
  public final TextView itemUserEditName;

  /**
   * Not a separate view: bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout itemUserEditRoot;

  @NonNull
  public final TextView itemUserEditValue;

  private ItemUserEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemUserEditBack, @NonNull TextView itemUserEditName,
      @NonNull ConstraintLayout itemUserEditRoot, @NonNull TextView itemUserEditValue) {
    this.rootView = rootView;
    this.itemUserEditBack = itemUserEditBack;
    this.itemUserEditName = itemUserEditName;
    this.itemUserEditRoot = itemUserEditRoot;
    this.itemUserEditValue = itemUserEditValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent only supplies layout parameters, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserEditBinding bind(@NonNull View rootView) {
    int id;
    // If item_user_edit_back is present but item_user_edit_name is not, id still holds
    // item_user_edit_name at the break, and the root cast and value lookup are skipped.
    missingId: {
      id = R.id.item_user_edit_back;
      ImageView itemUserEditBack = ViewBindings.findChildViewById(rootView, id);
      if (itemUserEditBack == null) {
        break missingId;
      }

      id = R.id.item_user_edit_name;
      TextView itemUserEditName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserEditName == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since the child search does not examine the
      // root itself; the cast throws ClassCastException for a root of another type.
      ConstraintLayout itemUserEditRoot = (ConstraintLayout) rootView;

      id = R.id.item_user_edit_value;
      TextView itemUserEditValue = ViewBindings.findChildViewById(rootView, id);
      if (itemUserEditValue == null) {
        break missingId;
      }

      return new ItemUserEditBinding((ConstraintLayout) rootView, itemUserEditBack,
          itemUserEditName, itemUserEditRoot, itemUserEditValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
