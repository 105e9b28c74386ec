/*
 * Binds the activity_user_fans_list layout: a toolbar and a content child, which is wrapped in its
 * own FragmentSingleRecyclerViewBinding. Both inflate overloads lead to bind. bind throws, naming
 * the id, if either the content child or the toolbar is not found.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.fenvania.tunine.R;

public final class ActivityUserFansListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. The included layout's children are reached through
   * this object.
   */
  @NonNull
  public final FragmentSingleRecyclerViewBinding content;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityUserFansListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentSingleRecyclerViewBinding content, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFansListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is found as a plain View and then handed to the nested binding's bind. That nested
      // binding is built before the toolbar is checked, so a missing toolbar still throws after
      // this work is done.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      FragmentSingleRecyclerViewBinding binding_content = FragmentSingleRecyclerViewBinding.bind(content);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityUserFansListBinding((ConstraintLayout) rootView, binding_content,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
