/*
 * Binds the item_app_banner layout, a MaterialCardView root that holds a rounded cover image and
 * title, detail, mark and time text views, and exposes each child as a final field. The inflate
 * overloads build the view tree and pass it to bind, which looks up every child by id once, so
 * callers read fields instead of searching the tree again. bind either returns a binding with all
 * five children non-null or throws.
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

public final class ItemAppBannerBinding implements ViewBinding {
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

  private ItemAppBannerBinding(@NonNull MaterialCardView rootView,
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
  public static ItemAppBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root rather than parent while parent still
    // supplies layout params; if attachToParent is true and parent is null, the addView below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_app_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first id in this order
    // (cover, detail, item_mark, item_time, title) that had no matching view, and the message
    // below names exactly that view.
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

      // Reached only when all five lookups found a view; a root that is not a MaterialCardView
      // throws ClassCastException here.
      return new ItemAppBannerBinding((MaterialCardView) rootView, cover, detail, itemMark,
          itemTime, title);
    }
    // getResourceName turns the numeric id into its full resource name, in package:id/entry form,
    // so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
