/*
 * Wraps the item_gallery_info_share layout and gives typed access to its ConstraintLayout root, an
 * arrow image, an icon and two text views. inflate builds the tree from
 * R.layout.item_gallery_info_share and passes it to bind. bind resolves the four child ids in
 * order and takes the root itself as itemRoot. It throws on the first missing id and otherwise
 * returns a binding with every field set.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

/** View binding for {@code item_gallery_info_share.xml} resources. */
public final class ItemGalleryInfoShareBinding implements ViewBinding {
  /**
   * Holds the same object as itemRoot; getRoot returns this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code R.id.item_back} resource view of the root.
   */
  @NonNull
  public final AppCompatImageView itemBack;

  /**
   * The {@code R.id.item_icon} resource view of the root.
   */
  @NonNull
  public final QMUIRadiusImageView2 itemIcon;

  /**
   * The {@code R.id.item_name} resource view of the root.
   */
  @NonNull
  public final TextView itemName;

  /**
   * The root view itself.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  /**
   * The {@code R.id.item_value} resource view of the root.
   */
  @NonNull
  public final TextView itemValue;

  /**
   * bind passes the root view as both rootView and itemRoot, so the two fields are always the same
   * object.
   */
  private ItemGalleryInfoShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemBack, @NonNull QMUIRadiusImageView2 itemIcon,
      @NonNull TextView itemName, @NonNull ConstraintLayout itemRoot, @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemBack = itemBack;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemRoot = itemRoot;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no container from which to derive layout params.
   */
  @NonNull
  public static ItemGalleryInfoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the root's layout params during inflation; attaching happens
   * through addView and only when attachToParent is true, so that case requires a non-null parent.
   */
  @NonNull
  public static ItemGalleryInfoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_info_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because itemRoot sits between item_name and item_value in the order, a root that is not a
   * ConstraintLayout throws ClassCastException before item_value is checked.
   */
  @NonNull
  public static ItemGalleryInfoShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_back;
      AppCompatImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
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

      // Not looked up: the root itself serves as itemRoot, so this step never breaks, and the id
      // variable keeps the value item_name.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      return new ItemGalleryInfoShareBinding((ConstraintLayout) rootView, itemBack, itemIcon,
          itemName, itemRoot, itemValue);
    }
    // Names the first id that was not found; for example, if all views except item_value are
    // present, the message ends with its name in package:id/item_value form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
