/*
 * Wraps the item_local_push_photo layout and gives typed access to its ConstraintLayout root (also
 * exposed as itemLocalPushPhotoRoot) and five descendants: a close image, a detail text, a photo,
 * a cover layout and a title. inflate builds the tree from R.layout.item_local_push_photo and
 * passes it to bind. bind checks the ids in field order and takes the root by cast. It returns a
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first missing id.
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

/** View binding for {@code item_local_push_photo.xml} resources. */
public final class ItemLocalPushPhotoBinding implements ViewBinding {
  /**
   * Holds the same object as itemLocalPushPhotoRoot; this is the field getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code R.id.item_local_push_photo_close} resource view of the
   * root.
   */
  @NonNull
  public final AppCompatImageView itemLocalPushPhotoClose;

  /**
   * The {@code R.id.item_local_push_photo_detail} resource view of
   * the root.
   */
  @NonNull
  public final MaterialTextView itemLocalPushPhotoDetail;

  /**
   * The {@code R.id.item_local_push_photo_img} resource view of the
   * root.
   */
  @NonNull
  public final QMUIRadiusImageView2 itemLocalPushPhotoImg;

  /**
   * The {@code R.id.item_local_push_photo_img_cover} resource view
   * of the root.
   */
  @NonNull
  public final ConstraintLayout itemLocalPushPhotoImgCover;

  /**
   * The root view itself.
   */
  @NonNull
  public final ConstraintLayout itemLocalPushPhotoRoot;

  /**
   * The {@code R.id.item_local_push_photo_title} resource view of
   * the root.
   */
  @NonNull
  public final MaterialTextView itemLocalPushPhotoTitle;

  /**
   * bind passes the root twice, as rootView and as itemLocalPushPhotoRoot; the other arguments are
   * views that have passed the null checks.
   */
  private ItemLocalPushPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemLocalPushPhotoClose,
      @NonNull MaterialTextView itemLocalPushPhotoDetail,
      @NonNull QMUIRadiusImageView2 itemLocalPushPhotoImg,
      @NonNull ConstraintLayout itemLocalPushPhotoImgCover,
      @NonNull ConstraintLayout itemLocalPushPhotoRoot,
      @NonNull MaterialTextView itemLocalPushPhotoTitle) {
    this.rootView = rootView;
    this.itemLocalPushPhotoClose = itemLocalPushPhotoClose;
    this.itemLocalPushPhotoDetail = itemLocalPushPhotoDetail;
    this.itemLocalPushPhotoImg = itemLocalPushPhotoImg;
    this.itemLocalPushPhotoImgCover = itemLocalPushPhotoImgCover;
    this.itemLocalPushPhotoRoot = itemLocalPushPhotoRoot;
    this.itemLocalPushPhotoTitle = itemLocalPushPhotoTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same type the cast in bind enforces.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static ItemLocalPushPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so the parent only supplies layout params. Attaching
   * depends on attachToParent alone, and when it is true a non-null parent is required for
   * addView.
   */
  @NonNull
  public static ItemLocalPushPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_push_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is close, detail, img, img_cover, then title, so with several ids missing the
   * earliest in that order is the one reported.
   */
  @NonNull
  public static ItemLocalPushPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_local_push_photo_close;
      AppCompatImageView itemLocalPushPhotoClose = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalPushPhotoClose == null) {
        break missingId;
      }

      id = R.id.item_local_push_photo_detail;
      MaterialTextView itemLocalPushPhotoDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalPushPhotoDetail == null) {
        break missingId;
      }

      id = R.id.item_local_push_photo_img;
      QMUIRadiusImageView2 itemLocalPushPhotoImg = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalPushPhotoImg == null) {
        break missingId;
      }

      // The cover is itself a ConstraintLayout inside the root; the lookup searches the whole tree
      // below the root, so its nesting depth does not matter.
      id = R.id.item_local_push_photo_img_cover;
      ConstraintLayout itemLocalPushPhotoImgCover = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalPushPhotoImgCover == null) {
        break missingId;
      }

      // The root itself is used as the root field, so no lookup or null check applies; a root of
      // another type throws ClassCastException here, before the title is checked.
      ConstraintLayout itemLocalPushPhotoRoot = (ConstraintLayout) rootView;

      id = R.id.item_local_push_photo_title;
      MaterialTextView itemLocalPushPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalPushPhotoTitle == null) {
        break missingId;
      }

      return new ItemLocalPushPhotoBinding((ConstraintLayout) rootView, itemLocalPushPhotoClose,
          itemLocalPushPhotoDetail, itemLocalPushPhotoImg, itemLocalPushPhotoImgCover,
          itemLocalPushPhotoRoot, itemLocalPushPhotoTitle);
    }
    // If, say, only the title is missing, id still holds R.id.item_local_push_photo_title from the
    // last assignment, and the message ends with that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
