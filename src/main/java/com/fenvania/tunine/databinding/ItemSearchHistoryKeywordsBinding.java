/*
 * Binds the item_search_history_keywords layout, whose root is a MaterialCardView containing a
 * ConstraintLayout, an end icon and two text views. inflate builds the tree and bind resolves the
 * four required ids in order. It throws a NullPointerException naming the first one not found.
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

public final class ItemSearchHistoryKeywordsBinding implements ViewBinding {
  /**
   * The outer card; searchItemRoot is a separate ConstraintLayout found beneath it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final ConstraintLayout searchItemRoot;

  @NonNull
  public final AppCompatTextView searchNo;

  @NonNull
  public final AppCompatTextView searchText;

  private ItemSearchHistoryKeywordsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView iconEnd, @NonNull ConstraintLayout searchItemRoot,
      @NonNull AppCompatTextView searchNo, @NonNull AppCompatTextView searchText) {
    this.rootView = rootView;
    this.iconEnd = iconEnd;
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
  public static ItemSearchHistoryKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout_ attributes take effect through the
    // parent's LayoutParams while the adding stays optional.
    View root = inflater.inflate(R.layout.item_search_history_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryKeywordsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      // The first id checked, so it is the one reported if it and any later view are missing.
      id = R.id.icon_end;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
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

      // The root view must be a MaterialCardView, or the cast throws ClassCastException.
      return new ItemSearchHistoryKeywordsBinding((MaterialCardView) rootView, iconEnd,
          searchItemRoot, searchNo, searchText);
    }
    // Only reached after a failed lookup; id still holds that view's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
