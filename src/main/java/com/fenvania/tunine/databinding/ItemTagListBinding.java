/*
 * Binds the item_tag_list layout: under a MaterialCardView root it exposes the title, detail and
 * hot MaterialTextViews and a rounded userCover image. Both inflate overloads pass the inflated
 * root to bind, which resolves the four children by ID and builds the binding only once every one
 * is found.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

// 标签列表
public final class ItemTagListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView detail;

  @NonNull
  public final MaterialTextView hot;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final QMUIRadiusImageView2 userCover;

  private ItemTagListBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView detail,
      @NonNull MaterialTextView hot, @NonNull MaterialTextView title,
      @NonNull QMUIRadiusImageView2 userCover) {
    this.rootView = rootView;
    this.detail = detail;
    this.hot = hot;
    this.title = title;
    this.userCover = userCover;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView afterwards happens only on request and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID currently being searched, so the exception names the first gap: if detail
    // and hot resolve but title does not, user_cover is never looked up and the message names
    // title.
    missingId: {
      id = R.id.detail;
      MaterialTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.hot;
      MaterialTextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_cover;
      QMUIRadiusImageView2 userCover = ViewBindings.findChildViewById(rootView, id);
      if (userCover == null) {
        break missingId;
      }

      // The cast to MaterialCardView throws ClassCastException when the root is another type, and
      // it runs only after all four lookups have succeeded.
      return new ItemTagListBinding((MaterialCardView) rootView, detail, hot, title, userCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
