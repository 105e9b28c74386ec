/*
 * Binds the fragment_edit_user_profile layout: a NestedScrollView root holding a
 * QMUIRadiusImageView2, a RecyclerView and an AppCompatButton. inflate produces the tree, adds it
 * to a parent only when asked, and passes the root to bind. bind finds the three views by id in
 * order and builds the object only if all three exist, so none of its fields is null.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class FragmentEditUserProfileBinding implements ViewBinding {
  /**
   * The view bind received, cast to NestedScrollView; getRoot returns it and the three fields are
   * views found beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final QMUIRadiusImageView2 editUserCover;

  @NonNull
  public final RecyclerView editUserInfoList;

  @NonNull
  public final AppCompatButton logout;

  /**
   * Private and unchecked; bind calls it only after all three lookups return non-null.
   */
  private FragmentEditUserProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull QMUIRadiusImageView2 editUserCover, @NonNull RecyclerView editUserInfoList,
      @NonNull AppCompatButton logout) {
    this.rootView = rootView;
    this.editUserCover = editUserCover;
    this.editUserInfoList = editUserInfoList;
    this.logout = logout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // or addView below fails.
    View root = inflater.inflate(R.layout.fragment_edit_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then named in the exception.
    int id;
    // The scan stops at the first gap: if both edit_user_info_list and logout were missing, the
    // message names only edit_user_info_list.
    missingId: {
      id = R.id.edit_user_cover;
      QMUIRadiusImageView2 editUserCover = ViewBindings.findChildViewById(rootView, id);
      if (editUserCover == null) {
        break missingId;
      }

      id = R.id.edit_user_info_list;
      RecyclerView editUserInfoList = ViewBindings.findChildViewById(rootView, id);
      if (editUserInfoList == null) {
        break missingId;
      }

      id = R.id.logout;
      // A view with the logout id that is not an AppCompatButton throws ClassCastException at this
      // assignment, not the missing-view exception.
      AppCompatButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root that is not a
      // NestedScrollView fails here with ClassCastException.
      return new FragmentEditUserProfileBinding((NestedScrollView) rootView, editUserCover,
          editUserInfoList, logout);
    }
    // getResourceName returns package:type/entry, so a missing logout yields a message ending in
    // :id/logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
