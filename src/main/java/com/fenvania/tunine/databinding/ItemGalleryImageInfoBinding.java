/*
 * Wraps the item_gallery_image_info layout and gives typed access to its ConstraintLayout root and
 * six descendants: a cover image, a nested ConstraintLayout, two kinds of text view and a
 * FlowLayout. inflate turns R.layout.item_gallery_image_info into a view tree and passes it to
 * bind. bind resolves each id in turn, stopping at the first one it cannot find. It returns a
 * binding only when all six views exist and the root is a ConstraintLayout; otherwise it throws.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.view.flowLayout.FlowLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

/** View binding for {@code item_gallery_image_info.xml} resources. */
public final class ItemGalleryImageInfoBinding implements ViewBinding {
  /**
   * The root ConstraintLayout that bind received; it is private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code R.id.edit_user_cover} resource view of the root.
   */
  @NonNull
  public final QMUIRadiusImageView2 editUserCover;

  /**
   * The {@code R.id.user_info} resource view of the root.
   */
  @NonNull
  public final ConstraintLayout userInfo;

  /**
   * The {@code R.id.user_info_detail} resource view of the root.
   */
  @NonNull
  public final AppCompatTextView userInfoDetail;

  /**
   * The {@code R.id.user_info_tags} resource view of the root.
   */
  @NonNull
  public final FlowLayout userInfoTags;

  /**
   * The {@code R.id.view_user_signature} resource view of the root.
   */
  @NonNull
  public final MaterialTextView viewUserSignature;

  /**
   * The {@code R.id.view_user_username} resource view of the root.
   */
  @NonNull
  public final MaterialTextView viewUserUsername;

  /**
   * Only bind calls this, and only after each view argument has passed its null check, so no field
   * is ever null.
   */
  private ItemGalleryImageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 editUserCover, @NonNull ConstraintLayout userInfo,
      @NonNull AppCompatTextView userInfoDetail, @NonNull FlowLayout userInfoTags,
      @NonNull MaterialTextView viewUserSignature, @NonNull MaterialTextView viewUserUsername) {
    this.rootView = rootView;
    this.editUserCover = editUserCover;
    this.userInfo = userInfo;
    this.userInfoDetail = userInfoDetail;
    this.userInfoTags = userInfoTags;
    this.viewUserSignature = viewUserSignature;
    this.viewUserUsername = viewUserUsername;
  }

  /**
   * Returns the root under its concrete ConstraintLayout type rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, giving a detached root with no parent-derived layout
   * params.
   */
  @NonNull
  public static ItemGalleryImageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself: attachToRoot is false, so addView alone attaches it,
   * and only when attachToParent is true. That case therefore needs a non-null parent.
   */
  @NonNull
  public static ItemGalleryImageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_image_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain all six ids below it and must itself be a ConstraintLayout; the cast
   * happens only after every lookup succeeds.
   */
  @NonNull
  public static ItemGalleryImageInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_user_cover;
      QMUIRadiusImageView2 editUserCover = ViewBindings.findChildViewById(rootView, id);
      if (editUserCover == null) {
        break missingId;
      }

      // The lookup searches below the root, not just its direct children, so this nested layout
      // and any views inside it are found by id alike.
      id = R.id.user_info;
      ConstraintLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_info_detail;
      AppCompatTextView userInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (userInfoDetail == null) {
        break missingId;
      }

      // The FlowLayout is this app's own view class; lookup and null check treat it like any other
      // view.
      id = R.id.user_info_tags;
      FlowLayout userInfoTags = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTags == null) {
        break missingId;
      }

      id = R.id.view_user_signature;
      MaterialTextView viewUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (viewUserSignature == null) {
        break missingId;
      }

      id = R.id.view_user_username;
      MaterialTextView viewUserUsername = ViewBindings.findChildViewById(rootView, id);
      if (viewUserUsername == null) {
        break missingId;
      }

      return new ItemGalleryImageInfoBinding((ConstraintLayout) rootView, editUserCover, userInfo,
          userInfoDetail, userInfoTags, viewUserSignature, viewUserUsername);
    }
    // Builds the message from the id left by the last assignment before the break; a missing
    // view_user_username, for instance, yields a message ending in its name in
    // package:id/view_user_username form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
