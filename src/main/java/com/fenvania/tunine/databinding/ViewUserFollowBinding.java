/*
 * Wraps the inflated view_user_follow layout, whose root is a LinearLayoutCompat, exposing three
 * LinearLayoutCompat groups and six text views as typed fields. The inflate overloads build the
 * view tree and pass it to bind, which looks up the nine children one after another in a fixed
 * order. A binding is returned only when all nine are found. Otherwise the first absent child's
 * resource name is reported in a NullPointerException, and later children are not looked up.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;

public final class ViewUserFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat followeeLayout;

  @NonNull
  public final TextView followeeNum;

  @NonNull
  public final TextView followeeText;

  @NonNull
  public final LinearLayoutCompat followerLayout;

  @NonNull
  public final TextView followerNum;

  @NonNull
  public final TextView followerText;

  @NonNull
  public final TextView ipDetail;

  @NonNull
  public final LinearLayoutCompat ipLayout;

  @NonNull
  public final TextView ipText;

  private ViewUserFollowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat followeeLayout, @NonNull TextView followeeNum,
      @NonNull TextView followeeText, @NonNull LinearLayoutCompat followerLayout,
      @NonNull TextView followerNum, @NonNull TextView followerText, @NonNull TextView ipDetail,
      @NonNull LinearLayoutCompat ipLayout, @NonNull TextView ipText) {
    this.rootView = rootView;
    this.followeeLayout = followeeLayout;
    this.followeeNum = followeeNum;
    this.followeeText = followeeText;
    this.followerLayout = followerLayout;
    this.followerNum = followerNum;
    this.followerText = followerText;
    this.ipDetail = ipDetail;
    this.ipLayout = ipLayout;
    this.ipText = ipText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserFollowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup first stores its id, so a break out of this block reaches the throw with id
    // pointing at the missing view. For example, if only ip_detail is absent, the six lookups
    // before it succeed and id becomes R.id.ip_detail. The ip_layout and ip_text lookups are then
    // never run.
    missingId: {
      id = R.id.followee_layout;
      // findChildViewById searches the root's descendants rather than only its direct children, so
      // these views may sit inside the layout groups.
      LinearLayoutCompat followeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (followeeLayout == null) {
        break missingId;
      }

      id = R.id.followee_num;
      TextView followeeNum = ViewBindings.findChildViewById(rootView, id);
      if (followeeNum == null) {
        break missingId;
      }

      id = R.id.followee_text;
      TextView followeeText = ViewBindings.findChildViewById(rootView, id);
      if (followeeText == null) {
        break missingId;
      }

      id = R.id.follower_layout;
      LinearLayoutCompat followerLayout = ViewBindings.findChildViewById(rootView, id);
      if (followerLayout == null) {
        break missingId;
      }

      id = R.id.follower_num;
      TextView followerNum = ViewBindings.findChildViewById(rootView, id);
      if (followerNum == null) {
        break missingId;
      }

      id = R.id.follower_text;
      TextView followerText = ViewBindings.findChildViewById(rootView, id);
      if (followerText == null) {
        break missingId;
      }

      id = R.id.ip_detail;
      TextView ipDetail = ViewBindings.findChildViewById(rootView, id);
      if (ipDetail == null) {
        break missingId;
      }

      id = R.id.ip_layout;
      LinearLayoutCompat ipLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipLayout == null) {
        break missingId;
      }

      id = R.id.ip_text;
      TextView ipText = ViewBindings.findChildViewById(rootView, id);
      if (ipText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat, matching the type
      // getRoot returns.
      return new ViewUserFollowBinding((LinearLayoutCompat) rootView, followeeLayout, followeeNum,
          followeeText, followerLayout, followerNum, followerText, ipDetail, ipLayout, ipText);
    }
    // getResourceName converts the numeric id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
