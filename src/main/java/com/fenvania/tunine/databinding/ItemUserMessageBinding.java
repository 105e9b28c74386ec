/*
 * Gives typed access to the item_user_message layout: a card root with an avatar, a header row,
 * and title, time and content texts. inflate produces the view tree and hands it to bind, which
 * must find all five children before it constructs the binding; otherwise it throws and names the
 * missing id. The instance cannot change once built and only mirrors the view tree, so state such
 * as displayed text lives in the views themselves.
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

public final class ItemUserMessageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final QMUIRadiusImageView2 fromAvatar;

  @NonNull
  public final MaterialTextView messageContent;

  @NonNull
  public final LinearLayoutCompat messageHeader;

  @NonNull
  public final MaterialTextView messageTime;

  @NonNull
  public final MaterialTextView messageTitle;

  private ItemUserMessageBinding(@NonNull MaterialCardView rootView,
      @NonNull QMUIRadiusImageView2 fromAvatar, @NonNull MaterialTextView messageContent,
      @NonNull LinearLayoutCompat messageHeader, @NonNull MaterialTextView messageTime,
      @NonNull MaterialTextView messageTitle) {
    this.rootView = rootView;
    this.fromAvatar = fromAvatar;
    this.messageContent = messageContent;
    this.messageHeader = messageHeader;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while still sizing its params for parent. With true,
    // addView appends the root as parent's last child.
    View root = inflater.inflate(R.layout.item_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.from_avatar;
      QMUIRadiusImageView2 fromAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fromAvatar == null) {
        break missingId;
      }

      id = R.id.message_content;
      MaterialTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_header;
      // This assignment casts the found view to LinearLayoutCompat, so if message_header is some
      // other type, this line throws ClassCastException instead of taking the missing-id path.
      LinearLayoutCompat messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.message_time;
      MaterialTextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.message_title;
      MaterialTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // bind accepts any View, but rootView is cast to MaterialCardView here, so only a
      // card-rooted tree passes.
      return new ItemUserMessageBinding((MaterialCardView) rootView, fromAvatar, messageContent,
          messageHeader, messageTime, messageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
