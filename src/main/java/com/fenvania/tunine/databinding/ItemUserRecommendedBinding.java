/*
 * Binds the item_user_recommended layout, a user card with avatar, blurred avatar, official badge,
 * name, signature, follow counts and a go_home text, plus the LinearLayouts that group them. bind
 * checks twelve child ids in turn and throws on the first absent one. The card root is bound
 * twice, as rootView and as itemClassesUserLayout. inflate and bind are the only ways to obtain an
 * instance, and the constructor just stores what bind resolved. Renaming an id or changing a
 * view's type in the layout means updating the matching lookup and field here.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemUserRecommendedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView goHome;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final QMUIRadiusImageView2 itemClassesUserAvatar;

  /**
   * Refers to the same MaterialCardView object as rootView, because bind assigns the root itself
   * to this field instead of looking up a child.
   */
  @NonNull
  public final MaterialCardView itemClassesUserLayout;

  @NonNull
  public final MaterialTextView itemClassesUserName;

  @NonNull
  public final QMUIRadiusImageView2 itemClassesUserOfficial;

  @NonNull
  public final MaterialTextView itemClassesUserSignature;

  @NonNull
  public final LinearLayoutCompat nameInfoLayout;

  @NonNull
  public final QMUIRadiusImageView2 viewUserBlurAvatar;

  @NonNull
  public final MaterialTextView viewUserFollowee;

  @NonNull
  public final MaterialTextView viewUserFolloweeNum;

  @NonNull
  public final MaterialTextView viewUserFollower;

  @NonNull
  public final MaterialTextView viewUserFollowerNum;

  private ItemUserRecommendedBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView goHome, @NonNull LinearLayoutCompat infoLayout,
      @NonNull QMUIRadiusImageView2 itemClassesUserAvatar,
      @NonNull MaterialCardView itemClassesUserLayout,
      @NonNull MaterialTextView itemClassesUserName,
      @NonNull QMUIRadiusImageView2 itemClassesUserOfficial,
      @NonNull MaterialTextView itemClassesUserSignature,
      @NonNull LinearLayoutCompat nameInfoLayout,
      @NonNull QMUIRadiusImageView2 viewUserBlurAvatar,
      @NonNull MaterialTextView viewUserFollowee, @NonNull MaterialTextView viewUserFolloweeNum,
      @NonNull MaterialTextView viewUserFollower, @NonNull MaterialTextView viewUserFollowerNum) {
    this.rootView = rootView;
    this.goHome = goHome;
    this.infoLayout = infoLayout;
    this.itemClassesUserAvatar = itemClassesUserAvatar;
    this.itemClassesUserLayout = itemClassesUserLayout;
    this.itemClassesUserName = itemClassesUserName;
    this.itemClassesUserOfficial = itemClassesUserOfficial;
    this.itemClassesUserSignature = itemClassesUserSignature;
    this.nameInfoLayout = nameInfoLayout;
    this.viewUserBlurAvatar = viewUserBlurAvatar;
    this.viewUserFollowee = viewUserFollowee;
    this.viewUserFolloweeNum = viewUserFolloweeNum;
    this.viewUserFollower = viewUserFollower;
    this.viewUserFollowerNum = viewUserFollowerNum;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the root's layout_ params for that parent,
    // while the check below decides whether the root is actually attached.
    View root = inflater.inflate(R.layout.item_user_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserRecommendedBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks progress through the lookups. For example, if info_layout resolves
    // but item_classes_user_avatar returns null, id still holds R.id.item_classes_user_avatar when
    // control breaks out, and that name goes into the exception.
    missingId: {
      id = R.id.go_home;
      MaterialTextView goHome = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with go_home exists under the root, or the root is not a
      // ViewGroup at all, since the lookup only walks child views.
      if (goHome == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.item_classes_user_avatar;
      QMUIRadiusImageView2 itemClassesUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesUserAvatar == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children and their descendants,
      // never the root itself, so this field is filled from rootView directly rather than by id.
      // No null check is needed, but the cast throws ClassCastException if the root is not a
      // MaterialCardView.
      MaterialCardView itemClassesUserLayout = (MaterialCardView) rootView;

      id = R.id.item_classes_user_name;
      MaterialTextView itemClassesUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesUserName == null) {
        break missingId;
      }

      id = R.id.item_classes_user_official;
      QMUIRadiusImageView2 itemClassesUserOfficial = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesUserOfficial == null) {
        break missingId;
      }

      id = R.id.item_classes_user_signature;
      MaterialTextView itemClassesUserSignature = ViewBindings.findChildViewById(rootView, id);
      if (itemClassesUserSignature == null) {
        break missingId;
      }

      id = R.id.name_info_layout;
      LinearLayoutCompat nameInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInfoLayout == null) {
        break missingId;
      }

      id = R.id.view_user_blur_avatar;
      QMUIRadiusImageView2 viewUserBlurAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewUserBlurAvatar == null) {
        break missingId;
      }

      id = R.id.view_user_followee;
      MaterialTextView viewUserFollowee = ViewBindings.findChildViewById(rootView, id);
      if (viewUserFollowee == null) {
        break missingId;
      }

      id = R.id.view_user_followee_num;
      MaterialTextView viewUserFolloweeNum = ViewBindings.findChildViewById(rootView, id);
      if (viewUserFolloweeNum == null) {
        break missingId;
      }

      id = R.id.view_user_follower;
      MaterialTextView viewUserFollower = ViewBindings.findChildViewById(rootView, id);
      if (viewUserFollower == null) {
        break missingId;
      }

      id = R.id.view_user_follower_num;
      MaterialTextView viewUserFollowerNum = ViewBindings.findChildViewById(rootView, id);
      if (viewUserFollowerNum == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share the type
      // MaterialTextView or QMUIRadiusImageView2, so a swapped pair would still compile but bind
      // the wrong views.
      return new ItemUserRecommendedBinding((MaterialCardView) rootView, goHome, infoLayout,
          itemClassesUserAvatar, itemClassesUserLayout, itemClassesUserName, itemClassesUserOfficial,
          itemClassesUserSignature, nameInfoLayout, viewUserBlurAvatar, viewUserFollowee,
          viewUserFolloweeNum, viewUserFollower, viewUserFollowerNum);
    }
    // The message is built only after a failure, so getResources is called only on the error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
