/*
 * Binds the views of the item_user_last_photo_statuses layout, which are a photo, a count text and
 * an icon under a ConstraintLayout root, and exposes them as final fields. Both inflate overloads
 * funnel into bind, which looks up each child by id and builds the instance only if all three are
 * found. Callers either inflate a fresh tree or pass an already inflated one to bind. The returned
 * object only holds references, so it shares the view tree with whoever owns the root.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemUserLastPhotoStatusesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 itemUserLastPhoto;

  @NonNull
  public final MaterialTextView itemUserLastPhotoNumText;

  @NonNull
  public final AppCompatImageView itemUserLastPhotoViewNum;

  private ItemUserLastPhotoStatusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 itemUserLastPhoto,
      @NonNull MaterialTextView itemUserLastPhotoNumText,
      @NonNull AppCompatImageView itemUserLastPhotoViewNum) {
    this.rootView = rootView;
    this.itemUserLastPhoto = itemUserLastPhoto;
    this.itemUserLastPhotoNumText = itemUserLastPhotoNumText;
    this.itemUserLastPhotoViewNum = itemUserLastPhotoViewNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLastPhotoStatusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLastPhotoStatusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it, and
    // attaching is done separately below. So parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_user_last_photo_statuses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLastPhotoStatusesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump to the shared error path. Because id always
    // holds the id checked last, the exception names the first view in this order that was not
    // found.
    missingId: {
      id = R.id.item_user_last_photo;
      QMUIRadiusImageView2 itemUserLastPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLastPhoto == null) {
        break missingId;
      }

      id = R.id.item_user_last_photo_num_text;
      MaterialTextView itemUserLastPhotoNumText = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLastPhotoNumText == null) {
        break missingId;
      }

      id = R.id.item_user_last_photo_view_num;
      AppCompatImageView itemUserLastPhotoViewNum = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLastPhotoViewNum == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a ConstraintLayout fails with a
      // ClassCastException.
      return new ItemUserLastPhotoStatusesBinding((ConstraintLayout) rootView, itemUserLastPhoto,
          itemUserLastPhotoNumText, itemUserLastPhotoViewNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
