/*
 * Binds the item_app_message layout, whose MaterialCardView root contains a rounded cover image
 * and title, detail, mark and time text views, and keeps each of them in a final field. Either
 * inflate overload creates the views and calls bind, and bind resolves all five children by id in
 * a single pass. A layout that lacks any of these ids makes bind throw instead of producing a
 * partly filled binding.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemAppMessageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final QMUIRadiusImageView2 cover;

  @NonNull
  public final MaterialTextView detail;

  @NonNull
  public final AppCompatTextView itemMark;

  @NonNull
  public final AppCompatTextView itemTime;

  @NonNull
  public final MaterialTextView title;

  private ItemAppMessageBinding(@NonNull MaterialCardView rootView,
      @NonNull QMUIRadiusImageView2 cover, @NonNull MaterialTextView detail,
      @NonNull AppCompatTextView itemMark, @NonNull AppCompatTextView itemTime,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.detail = detail;
    this.itemMark = itemMark;
    this.itemTime = itemTime;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new root, not parent; parent is
    // used only for layout params until the optional addView below, which fails with
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_app_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; because id is
    // updated just before each search, it still names the view that was not found when the jump
    // happens.
    missingId: {
      id = R.id.cover;
      QMUIRadiusImageView2 cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.detail;
      MaterialTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.item_mark;
      AppCompatTextView itemMark = ViewBindings.findChildViewById(rootView, id);
      if (itemMark == null) {
        break missingId;
      }

      id = R.id.item_time;
      AppCompatTextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children were found; the cast requires the inflated root to be a
      // MaterialCardView, otherwise ClassCastException is thrown.
      return new ItemAppMessageBinding((MaterialCardView) rootView, cover, detail, itemMark,
          itemTime, title);
    }
    // Converts id into a name such as package:id/entry for the message; the thrown type is
    // NullPointerException even though the cause is an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
