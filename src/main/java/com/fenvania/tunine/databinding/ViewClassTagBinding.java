/*
 * Binds view_class_tag, a RelativeLayout with a card, a class text, its score text, a corner image
 * and a user icon, and gives each one as a public field. inflate builds the layout and passes the
 * result to bind. bind resolves five child ids in order and constructs the binding only when every
 * one is found; otherwise it throws. The fields are final and set once, so a binding stays tied to
 * the single view tree it was built from, and a new tree needs a new bind call.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ViewClassTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView classCardView;

  @NonNull
  public final MaterialTextView classText;

  @NonNull
  public final AppCompatImageView classTextCorners;

  @NonNull
  public final MaterialTextView classTextScore;

  @NonNull
  public final QMUIRadiusImageView2 userIcon;

  private ViewClassTagBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView classCardView, @NonNull MaterialTextView classText,
      @NonNull AppCompatImageView classTextCorners, @NonNull MaterialTextView classTextScore,
      @NonNull QMUIRadiusImageView2 userIcon) {
    this.rootView = rootView;
    this.classCardView = classCardView;
    this.classText = classText;
    this.classTextCorners = classTextCorners;
    this.classTextScore = classTextScore;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to the inflater is always false; the attachToParent flag only decides
    // whether addView runs afterwards.
    View root = inflater.inflate(R.layout.view_class_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.class_card_view;
      // classCardView is found as a descendant of the root, not as the root, so the card must sit
      // inside the RelativeLayout rather than be its top element.
      MaterialCardView classCardView = ViewBindings.findChildViewById(rootView, id);
      if (classCardView == null) {
        break missingId;
      }

      id = R.id.class_text;
      MaterialTextView classText = ViewBindings.findChildViewById(rootView, id);
      if (classText == null) {
        break missingId;
      }

      id = R.id.class_text_corners;
      AppCompatImageView classTextCorners = ViewBindings.findChildViewById(rootView, id);
      if (classTextCorners == null) {
        break missingId;
      }

      id = R.id.class_text_score;
      MaterialTextView classTextScore = ViewBindings.findChildViewById(rootView, id);
      if (classTextScore == null) {
        break missingId;
      }

      id = R.id.user_icon;
      QMUIRadiusImageView2 userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      return new ViewClassTagBinding((RelativeLayout) rootView, classCardView, classText,
          classTextCorners, classTextScore, userIcon);
    }
    // For example, if class_card_view, class_text and class_text_corners resolve but
    // class_text_score does not, id stays R.id.class_text_score. Its resource name then goes into
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
