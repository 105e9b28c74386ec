/*
 * Gives typed access to the views of the item_push_setting layout: icons, name and value texts,
 * two separator texts, an inner card and a chip group. inflate creates the tree from
 * item_push_setting and passes its root to bind, which resolves nine required ids in a fixed
 * order. The instance is created only when all nine are found. Otherwise a NullPointerException
 * names the first id that is absent, and getRoot returns the outer ConstraintLayout.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemPushSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemBack;

  @NonNull
  public final AppCompatTextView itemBottomSegmentation;

  @NonNull
  public final QMUIRadiusImageView2 itemIcon;

  @NonNull
  public final AppCompatImageView itemLeftIcon;

  @NonNull
  public final TextView itemName;

  /**
   * A MaterialCardView found below the root, and a different view from the ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final MaterialCardView itemRoot;

  @NonNull
  public final AppCompatTextView itemSegmentation;

  @NonNull
  public final TextView itemValue;

  /**
   * Typed as ChipGroup, so the view with id local_push_photo_chips must be a ChipGroup or a
   * subclass.
   */
  @NonNull
  public final ChipGroup localPushPhotoChips;

  private ItemPushSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemBack,
      @NonNull AppCompatTextView itemBottomSegmentation,
      @NonNull QMUIRadiusImageView2 itemIcon, @NonNull AppCompatImageView itemLeftIcon,
      @NonNull TextView itemName, @NonNull MaterialCardView itemRoot,
      @NonNull AppCompatTextView itemSegmentation, @NonNull TextView itemValue,
      @NonNull ChipGroup localPushPhotoChips) {
    this.rootView = rootView;
    this.itemBack = itemBack;
    this.itemBottomSegmentation = itemBottomSegmentation;
    this.itemIcon = itemIcon;
    this.itemLeftIcon = itemLeftIcon;
    this.itemName = itemName;
    this.itemRoot = itemRoot;
    this.itemSegmentation = itemSegmentation;
    this.itemValue = itemValue;
    this.localPushPhotoChips = localPushPhotoChips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to create LayoutParams for the root; the view is added afterwards only if
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      // Lookups run in declaration order, so with item_back and item_value both missing, the
      // message names item_back.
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

      id = R.id.item_left_icon;
      AppCompatImageView itemLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemLeftIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      // Any TextView subclass passes the assignment for item_name and item_value; the other text
      // fields require AppCompatTextView.
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Because findChildViewById searches below rootView, item_root must be a descendant, not the
      // root itself.
      id = R.id.item_root;
      MaterialCardView itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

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

      id = R.id.local_push_photo_chips;
      ChipGroup localPushPhotoChips = ViewBindings.findChildViewById(rootView, id);
      if (localPushPhotoChips == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view is
      // of another class.
      return new ItemPushSettingBinding((ConstraintLayout) rootView, itemBack,
          itemBottomSegmentation, itemIcon, itemLeftIcon, itemName, itemRoot, itemSegmentation,
          itemValue, localPushPhotoChips);
    }
    // The loop-free label block leaves id set to the failing lookup, which becomes the readable
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
