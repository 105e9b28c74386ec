/*
 * Wraps the item_sender_sheet layout, whose root is a ConstraintLayout, exposing two
 * MaterialTextViews, a rounded image and an inner ConstraintLayout. Control flows from either
 * inflate overload into bind. bind resolves each child by ID, then casts the root and calls the
 * private constructor, so no binding exists with an unset field. Callers that already hold the
 * inflated view can call bind alone.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemSenderSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView senderDetail;

  @NonNull
  public final QMUIRadiusImageView2 senderItemBg;

  /**
   * Looked up as a descendant rather than taken from the root, so it is a separate layout nested
   * inside the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout senderItemLayout;

  @NonNull
  public final MaterialTextView senderTitle;

  private ItemSenderSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView senderDetail, @NonNull QMUIRadiusImageView2 senderItemBg,
      @NonNull ConstraintLayout senderItemLayout, @NonNull MaterialTextView senderTitle) {
    this.rootView = rootView;
    this.senderDetail = senderDetail;
    this.senderItemBg = senderItemBg;
    this.senderItemLayout = senderItemLayout;
    this.senderTitle = senderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSenderSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSenderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sender_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSenderSheetBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first missing view: if sender_detail and sender_item_bg resolve but
    // sender_item_layout does not, id is left at sender_item_layout and sender_title is never
    // looked up.
    missingId: {
      id = R.id.sender_detail;
      MaterialTextView senderDetail = ViewBindings.findChildViewById(rootView, id);
      if (senderDetail == null) {
        break missingId;
      }

      id = R.id.sender_item_bg;
      QMUIRadiusImageView2 senderItemBg = ViewBindings.findChildViewById(rootView, id);
      if (senderItemBg == null) {
        break missingId;
      }

      id = R.id.sender_item_layout;
      ConstraintLayout senderItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderItemLayout == null) {
        break missingId;
      }

      id = R.id.sender_title;
      MaterialTextView senderTitle = ViewBindings.findChildViewById(rootView, id);
      if (senderTitle == null) {
        break missingId;
      }

      // Throws ClassCastException before construction if the inflated root is not a
      // ConstraintLayout.
      return new ItemSenderSheetBinding((ConstraintLayout) rootView, senderDetail, senderItemBg,
          senderItemLayout, senderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
