/*
 * Gives typed access to the views of the item_setting row: a rounded icon, name and value
 * TextViews, an image view, and two AppCompatTextViews named as segmentations. bind resolves six
 * children by ID in a fixed order, reuses the root itself for itemRoot, and throws a
 * NullPointerException naming the first missing ID. Both inflate overloads end in bind. The
 * instance only holds references, so reading or changing the views goes through the public fields.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemBack;

  @NonNull
  public final AppCompatTextView itemBottomSegmentation;

  @NonNull
  public final QMUIRadiusImageView2 itemIcon;

  @NonNull
  public final TextView itemName;

  /**
   * Same object as rootView; because it is not looked up, it can never be the cause of a
   * missing-ID failure.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatTextView itemSegmentation;

  @NonNull
  public final TextView itemValue;

  private ItemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemBack, @NonNull AppCompatTextView itemBottomSegmentation,
      @NonNull QMUIRadiusImageView2 itemIcon, @NonNull TextView itemName,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatTextView itemSegmentation,
      @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemBack = itemBack;
    this.itemBottomSegmentation = itemBottomSegmentation;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemRoot = itemRoot;
    this.itemSegmentation = itemSegmentation;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then attached by hand, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: with item_back, item_bottom_segmentation and item_icon
    // present but item_name absent, id still holds item_name and the remaining two IDs are not
    // tried.
    missingId: {
      id = R.id.item_back;
      AppCompatImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_bottom_segmentation;
      AppCompatTextView itemBottomSegmentation = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomSegmentation == null) {
        break missingId;
      }

      id = R.id.item_icon;
      QMUIRadiusImageView2 itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root is used directly because the child lookup only searches below the root; this cast
      // throws ClassCastException for a root of another type, before item_segmentation is checked.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.item_segmentation;
      AppCompatTextView itemSegmentation = ViewBindings.findChildViewById(rootView, id);
      if (itemSegmentation == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // rootView and itemRoot receive the same view, so getRoot() and itemRoot refer to one
      // object.
      return new ItemSettingBinding((ConstraintLayout) rootView, itemBack, itemBottomSegmentation,
          itemIcon, itemName, itemRoot, itemSegmentation, itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
