/*
 * Gives typed access to a card layout holding three tag text views and a title, all inflated from
 * item_main_photo_title. inflate produces the view tree and bind resolves the four required ids
 * under it, in order, into the final fields. A missing id ends bind with a NullPointerException
 * naming it, and getRoot hands back the MaterialCardView root.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;

public final class ItemMainPhotoTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView itemMainPhotoTag1;

  @NonNull
  public final MaterialTextView itemMainPhotoTag2;

  @NonNull
  public final MaterialTextView itemMainPhotoTag3;

  @NonNull
  public final TextView itemMainPhotoTitle;

  private ItemMainPhotoTitleBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView itemMainPhotoTag1, @NonNull MaterialTextView itemMainPhotoTag2,
      @NonNull MaterialTextView itemMainPhotoTag3, @NonNull TextView itemMainPhotoTitle) {
    this.rootView = rootView;
    this.itemMainPhotoTag1 = itemMainPhotoTag1;
    this.itemMainPhotoTag2 = itemMainPhotoTag2;
    this.itemMainPhotoTag3 = itemMainPhotoTag3;
    this.itemMainPhotoTitle = itemMainPhotoTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPhotoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPhotoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams here; any attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_main_photo_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPhotoTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      // Tags are checked before the title, so a layout lacking both tag1 and the title reports
      // tag1.
      id = R.id.item_main_photo_tag1;
      MaterialTextView itemMainPhotoTag1 = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoTag1 == null) {
        break missingId;
      }

      id = R.id.item_main_photo_tag2;
      MaterialTextView itemMainPhotoTag2 = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoTag2 == null) {
        break missingId;
      }

      id = R.id.item_main_photo_tag3;
      MaterialTextView itemMainPhotoTag3 = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoTag3 == null) {
        break missingId;
      }

      id = R.id.item_main_photo_title;
      // Declared as plain TextView, so any TextView subclass with this id is accepted, unlike the
      // tag fields, which need MaterialTextView.
      TextView itemMainPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView itself, or the cast throws ClassCastException.
      return new ItemMainPhotoTitleBinding((MaterialCardView) rootView, itemMainPhotoTag1,
          itemMainPhotoTag2, itemMainPhotoTag3, itemMainPhotoTitle);
    }
    // id still holds the value that failed the lookup, which getResourceName turns into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
