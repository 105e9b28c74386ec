/*
 * Gives typed access to the activity_members_privilege layout: a RecyclerView, a
 * QMUIRadiusImageView2 and two TextViews below a ConstraintLayout root. Either inflate overload
 * creates the tree and hands the root to bind. bind requires all four ids and throws, naming the
 * first one absent, before any binding exists.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ActivityMembersPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is stored; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final QMUIRadiusImageView2 useravatar;

  /**
   * bind checks each id only for presence; a view of another class under this id fails with
   * ClassCastException where the lookup result is assigned.
   */
  @NonNull
  public final TextView username;

  @NonNull
  public final TextView vipDetail;

  private ActivityMembersPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView membersList, @NonNull QMUIRadiusImageView2 useravatar,
      @NonNull TextView username, @NonNull TextView vipDetail) {
    this.rootView = rootView;
    this.membersList = membersList;
    this.useravatar = useravatar;
    this.username = username;
    this.vipDetail = vipDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_* attributes on the root element get no LayoutParams until the
   * view is added somewhere.
   */
  @NonNull
  public static ActivityMembersPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembersPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root; attaching afterwards, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_members_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * members_list is checked first, so it is the id reported when several are missing.
   */
  @NonNull
  public static ActivityMembersPrivilegeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.members_list;
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.useravatar;
      QMUIRadiusImageView2 useravatar = ViewBindings.findChildViewById(rootView, id);
      if (useravatar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.vip_detail;
      TextView vipDetail = ViewBindings.findChildViewById(rootView, id);
      if (vipDetail == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityMembersPrivilegeBinding((ConstraintLayout) rootView, membersList,
          useravatar, username, vipDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
