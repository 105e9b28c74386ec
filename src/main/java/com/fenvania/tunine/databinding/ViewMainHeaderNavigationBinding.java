/*
 * Binds the view_main_header_navigation layout, a ConstraintLayout root with a RecyclerView and an
 * included main header. bind finds the RecyclerView, then the header include, and passes the
 * include to ViewMainHeaderBinding.bind, so one call resolves the whole nested tree. A missing
 * view at either level throws a NullPointerException, and the id it names is the one from the
 * level where the lookup failed.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;

public final class ViewMainHeaderNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mainHeaderNavigationRecyclerView;

  /**
   * Nested binding over the included header; its fields give the avatar, the avatar holder and the
   * search binding.
   */
  @NonNull
  public final ViewMainHeaderBinding viewMainHeader;

  private ViewMainHeaderNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mainHeaderNavigationRecyclerView,
      @NonNull ViewMainHeaderBinding viewMainHeader) {
    this.rootView = rootView;
    this.mainHeaderNavigationRecyclerView = mainHeaderNavigationRecyclerView;
    this.viewMainHeader = viewMainHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_header_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainHeaderNavigationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.main_header_navigation_recycler_view;
      RecyclerView mainHeaderNavigationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderNavigationRecyclerView == null) {
        break missingId;
      }

      id = R.id.view_main_header;
      View viewMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMainHeader == null) {
        break missingId;
      }
      // The included view must itself be a ConstraintLayout holding the avatar, avatar layout and
      // search views; otherwise this call throws with the name of the missing inner id rather than
      // view_main_header.
      ViewMainHeaderBinding binding_viewMainHeader = ViewMainHeaderBinding.bind(viewMainHeader);

      return new ViewMainHeaderNavigationBinding((ConstraintLayout) rootView,
          mainHeaderNavigationRecyclerView, binding_viewMainHeader);
    }
    // Only this binding's own two ids reach here; failures inside the header throw from the nested
    // bind before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
