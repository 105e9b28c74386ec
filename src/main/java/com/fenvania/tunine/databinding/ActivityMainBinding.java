/*
 * Binds the activity_main layout: a CoordinatorLayout root holding a ConstraintLayout, a
 * SmoothBottomBar and a ViewPager2. inflate produces the tree and hands it to bind. bind resolves
 * the three children in order and throws with the first missing id rather than returning a partial
 * binding.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvania.tunine.R;

import me.ibrahimsn.lib.SmoothBottomBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound through the id named constraintLayout, which bind looks up first; the bar and the pager
   * are found by their own ids, not through this view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final SmoothBottomBar mainBottomBar;

  @NonNull
  public final ViewPager2 mainViewpager;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull SmoothBottomBar mainBottomBar,
      @NonNull ViewPager2 mainViewpager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.mainBottomBar = mainBottomBar;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root LayoutParams for that parent without
   * adding it; true adds it and requires parent to be non-null.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three ids are checked in order, so a layout lacking only main_viewpager still performs
   * both earlier lookups before throwing.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.main_bottom_bar;
      SmoothBottomBar mainBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomBar == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view exception, if the root passed in is not a
      // CoordinatorLayout.
      return new ActivityMainBinding((CoordinatorLayout) rootView, constraintLayout, mainBottomBar,
          mainViewpager);
    }
    // Resolves the id at which the block was left into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
