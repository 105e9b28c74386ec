/*
 * Holds typed references to the views of the item_main_photo layout, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * Callers that already hold the inflated view can call bind directly. bind looks up fifteen
 * required child ids under that root and builds an instance only when every one is found.
 * Otherwise it throws a NullPointerException naming the first missing id, and getRoot returns the
 * outer ConstraintLayout.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

/**
 * Instances come only from bind, because the constructor is private, and each public field is
 * final and set exactly once there.
 */
public final class ItemMainPhotoBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat albumLayout;

  @NonNull
  public final MaterialTextView albumName;

  @NonNull
  public final MaterialTextView itemMainPhotoDetail;

  @NonNull
  public final QMUIRadiusImageView2 itemMainPhotoFromCover;

  @NonNull
  public final ConstraintLayout itemMainPhotoFromInfo;

  @NonNull
  public final MaterialTextView itemMainPhotoFromName;

  @NonNull
  public final MaterialCardView itemMainPhotoInfoCardview;

  @NonNull
  public final ConstraintLayout itemMainPhotoInfoLayout;

  @NonNull
  public final MaterialTextView itemMainPhotoLink;

  @NonNull
  public final QMUIRadiusImageView2 itemMainPhotoPhoto;

  @NonNull
  public final AppCompatTextView itemMainPhotoPriority;

  @NonNull
  public final MaterialTextView itemMainPhotoSenderTime;

  @NonNull
  public final MaterialTextView itemMainPhotoTitle;

  @NonNull
  public final AppCompatImageView itemMainPhotoViewNum;

  @NonNull
  public final MaterialTextView itemMainPhotoViewNumText;

  private ItemMainPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat albumLayout, @NonNull MaterialTextView albumName,
      @NonNull MaterialTextView itemMainPhotoDetail,
      @NonNull QMUIRadiusImageView2 itemMainPhotoFromCover,
      @NonNull ConstraintLayout itemMainPhotoFromInfo,
      @NonNull MaterialTextView itemMainPhotoFromName,
      @NonNull MaterialCardView itemMainPhotoInfoCardview,
      @NonNull ConstraintLayout itemMainPhotoInfoLayout, @NonNull MaterialTextView itemMainPhotoLink,
      @NonNull QMUIRadiusImageView2 itemMainPhotoPhoto,
      @NonNull AppCompatTextView itemMainPhotoPriority,
      @NonNull MaterialTextView itemMainPhotoSenderTime,
      @NonNull MaterialTextView itemMainPhotoTitle, @NonNull AppCompatImageView itemMainPhotoViewNum,
      @NonNull MaterialTextView itemMainPhotoViewNumText) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.albumName = albumName;
    this.itemMainPhotoDetail = itemMainPhotoDetail;
    this.itemMainPhotoFromCover = itemMainPhotoFromCover;
    this.itemMainPhotoFromInfo = itemMainPhotoFromInfo;
    this.itemMainPhotoFromName = itemMainPhotoFromName;
    this.itemMainPhotoInfoCardview = itemMainPhotoInfoCardview;
    this.itemMainPhotoInfoLayout = itemMainPhotoInfoLayout;
    this.itemMainPhotoLink = itemMainPhotoLink;
    this.itemMainPhotoPhoto = itemMainPhotoPhoto;
    this.itemMainPhotoPriority = itemMainPhotoPriority;
    this.itemMainPhotoSenderTime = itemMainPhotoSenderTime;
    this.itemMainPhotoTitle = itemMainPhotoTitle;
    this.itemMainPhotoViewNum = itemMainPhotoViewNum;
    this.itemMainPhotoViewNumText = itemMainPhotoViewNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so layout_
    // attributes on the root tag are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive the root's LayoutParams from
    // that parent, and the inflated root, not parent, is returned to bind.
    View root = inflater.inflate(R.layout.item_main_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so only the first absent one is reported: with
      // album_name and item_main_photo_title both missing, the message names album_name.
      id = R.id.album_layout;
      // findChildViewById returns null when no view below rootView has this id; the assignment
      // casts the result, so a view of another class with this id fails with ClassCastException.
      LinearLayoutCompat albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.album_name;
      MaterialTextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.item_main_photo_detail;
      MaterialTextView itemMainPhotoDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoDetail == null) {
        break missingId;
      }

      id = R.id.item_main_photo_from_cover;
      QMUIRadiusImageView2 itemMainPhotoFromCover = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoFromCover == null) {
        break missingId;
      }

      id = R.id.item_main_photo_from_info;
      ConstraintLayout itemMainPhotoFromInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoFromInfo == null) {
        break missingId;
      }

      id = R.id.item_main_photo_from_name;
      MaterialTextView itemMainPhotoFromName = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoFromName == null) {
        break missingId;
      }

      id = R.id.item_main_photo_info_cardview;
      MaterialCardView itemMainPhotoInfoCardview = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoInfoCardview == null) {
        break missingId;
      }

      id = R.id.item_main_photo_info_layout;
      ConstraintLayout itemMainPhotoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoInfoLayout == null) {
        break missingId;
      }

      id = R.id.item_main_photo_link;
      MaterialTextView itemMainPhotoLink = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoLink == null) {
        break missingId;
      }

      id = R.id.item_main_photo_photo;
      QMUIRadiusImageView2 itemMainPhotoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoPhoto == null) {
        break missingId;
      }

      id = R.id.item_main_photo_priority;
      AppCompatTextView itemMainPhotoPriority = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoPriority == null) {
        break missingId;
      }

      id = R.id.item_main_photo_sender_time;
      MaterialTextView itemMainPhotoSenderTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoSenderTime == null) {
        break missingId;
      }

      id = R.id.item_main_photo_title;
      MaterialTextView itemMainPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoTitle == null) {
        break missingId;
      }

      id = R.id.item_main_photo_view_num;
      AppCompatImageView itemMainPhotoViewNum = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoViewNum == null) {
        break missingId;
      }

      id = R.id.item_main_photo_view_num_text;
      MaterialTextView itemMainPhotoViewNumText = ViewBindings.findChildViewById(rootView, id);
      if (itemMainPhotoViewNumText == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout; that same view is
      // what getRoot later returns.
      return new ItemMainPhotoBinding((ConstraintLayout) rootView, albumLayout, albumName,
          itemMainPhotoDetail, itemMainPhotoFromCover, itemMainPhotoFromInfo, itemMainPhotoFromName,
          itemMainPhotoInfoCardview, itemMainPhotoInfoLayout, itemMainPhotoLink, itemMainPhotoPhoto,
          itemMainPhotoPriority, itemMainPhotoSenderTime, itemMainPhotoTitle, itemMainPhotoViewNum,
          itemMainPhotoViewNumText);
    }
    // Reached only through a break, with id holding the id that was not found; getResourceName
    // turns it into package:type/entry form, e.g. ending in id/item_main_photo_link when the link
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing layout views surface as NullPointerException rather than a layout-specific exception
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
