/*
 * Holds typed references to the views of the item_search_keywords layout so callers can reach two
 * image views and three text views without repeated lookups. Either inflate overload inflates the
 * layout and hands the root to bind. bind looks up each required child by ID, casts the root to
 * MaterialCardView and builds the instance. bind can also be called directly on a view that is
 * already inflated. Every field is final, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvania.tunine.R;

public final class ItemSearchKeywordsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatTextView searchCount;

  /**
   * A ConstraintLayout found below the card root by ID, so it is a different object from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout searchItemRoot;

  @NonNull
  public final AppCompatTextView searchNo;

  @NonNull
  public final AppCompatTextView searchText;

  private ItemSearchKeywordsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView iconEnd,
      @NonNull AppCompatTextView searchCount, @NonNull ConstraintLayout searchItemRoot,
      @NonNull AppCompatTextView searchNo, @NonNull AppCompatTextView searchText) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconEnd = iconEnd;
    this.searchCount = searchCount;
    this.searchItemRoot = searchItemRoot;
    this.searchNo = searchNo;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent only supplying layout parameters, and
    // attaching is done by hand afterwards; when attachToParent is true, parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_search_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchKeywordsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null leaves the block with id still holding that
    // view's ID; for example, if icon and iconEnd are found but search_count is not, the exception
    // below names search_count and search_text is never searched.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_end;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.search_count;
      AppCompatTextView searchCount = ViewBindings.findChildViewById(rootView, id);
      if (searchCount == null) {
        break missingId;
      }

      id = R.id.search_item_root;
      ConstraintLayout searchItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchItemRoot == null) {
        break missingId;
      }

      id = R.id.search_no;
      AppCompatTextView searchNo = ViewBindings.findChildViewById(rootView, id);
      if (searchNo == null) {
        break missingId;
      }

      id = R.id.search_text;
      AppCompatTextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemSearchKeywordsBinding((MaterialCardView) rootView, icon, iconEnd, searchCount,
          searchItemRoot, searchNo, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
