/*
 * Wraps the item_favorites layout, whose root is a MaterialCardView, and exposes typed references
 * to that card and five of its descendants. inflate builds the tree from R.layout.item_favorites
 * and passes it to bind. bind checks the ids in field order, takes the card itself by cast, and
 * builds the instance only once every lookup has found its view. If any required id is absent,
 * bind throws a NullPointerException that names the first missing one.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

/** View binding for {@code item_favorites.xml} resources. */
public final class ItemFavoritesBinding implements ViewBinding {
  /**
   * Holds the same object as favoritesInfoCardview; this private copy is the one getRoot returns.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The {@code R.id.detail} resource view of the root.
   */
  @NonNull
  public final MaterialTextView detail;

  /**
   * The {@code R.id.favorites_cover_layout} resource view of the root.
   */
  @NonNull
  public final ConstraintLayout favoritesCoverLayout;

  /**
   * The root view itself.
   */
  @NonNull
  public final MaterialCardView favoritesInfoCardview;

  /**
   * The {@code R.id.favorites_info_cover} resource view of the root.
   */
  @NonNull
  public final QMUIRadiusImageView2 favoritesInfoCover;

  /**
   * The {@code R.id.title} resource view of the root.
   */
  @NonNull
  public final MaterialTextView title;

  /**
   * The {@code R.id.update_time} resource view of the root.
   */
  @NonNull
  public final AppCompatTextView updateTime;

  /**
   * bind passes the root view twice, as rootView and as favoritesInfoCardview, so both fields
   * point at one card.
   */
  private ItemFavoritesBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView detail,
      @NonNull ConstraintLayout favoritesCoverLayout,
      @NonNull MaterialCardView favoritesInfoCardview,
      @NonNull QMUIRadiusImageView2 favoritesInfoCover, @NonNull MaterialTextView title,
      @NonNull AppCompatTextView updateTime) {
    this.rootView = rootView;
    this.detail = detail;
    this.favoritesCoverLayout = favoritesCoverLayout;
    this.favoritesInfoCardview = favoritesInfoCardview;
    this.favoritesInfoCover = favoritesInfoCover;
    this.title = title;
    this.updateTime = updateTime;
  }

  /**
   * Narrows the return type to MaterialCardView, so callers can use card methods without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to build params from, and the
   * view is left detached.
   */
  @NonNull
  public static ItemFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only shapes the layout params during inflation; the separate addView, run
   * only when attachToParent is true, is what attaches the view, so that case requires a parent.
   */
  @NonNull
  public static ItemFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id the exception names when several are missing; for
   * example, with both detail and title absent, only detail is reported.
   */
  @NonNull
  public static ItemFavoritesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.detail;
      MaterialTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.favorites_cover_layout;
      ConstraintLayout favoritesCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesCoverLayout == null) {
        break missingId;
      }

      // The card is the root itself, so it is taken by cast rather than by lookup and can never
      // trigger the break. A root of any other type throws ClassCastException here, before the
      // remaining lookups run.
      MaterialCardView favoritesInfoCardview = (MaterialCardView) rootView;

      id = R.id.favorites_info_cover;
      QMUIRadiusImageView2 favoritesInfoCover = ViewBindings.findChildViewById(rootView, id);
      if (favoritesInfoCover == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_time;
      AppCompatTextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      return new ItemFavoritesBinding((MaterialCardView) rootView, detail, favoritesCoverLayout,
          favoritesInfoCardview, favoritesInfoCover, title, updateTime);
    }
    // id still holds the failed lookup, so a missing update_time gives a message ending in its
    // name in package:id/update_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
