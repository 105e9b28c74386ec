/*
 * Wraps the inflated view_today_article layout, exposing its root and a single
 * QMUIRadiusImageView2 child as a typed field. The inflate overloads build the tree and pass it to
 * bind, which returns a binding only if that child is found.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ViewTodayArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 todayArticleCover;

  private ViewTodayArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 todayArticleCover) {
    this.rootView = rootView;
    this.todayArticleCover = todayArticleCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTodayArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTodayArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_today_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTodayArticleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id naming
    // the cover view that was not found.
    missingId: {
      id = R.id.today_article_cover;
      QMUIRadiusImageView2 todayArticleCover = ViewBindings.findChildViewById(rootView, id);
      if (todayArticleCover == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ViewTodayArticleBinding((ConstraintLayout) rootView, todayArticleCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
