/*
 * Binds the fragment_main_push layout, whose CoordinatorLayout root contains a CommonTabLayout, a
 * ViewPager2, a ConstraintLayout and an included header with its own
 * ViewMainHeaderNavigationBinding. The inflate overloads inflate the layout and hand the root to
 * bind. bind checks the four children in order and stops at the first null with a
 * NullPointerException naming its id. The header is found as a plain View and then bound through
 * its own class, so its children are resolved there rather than here.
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

import com.flyco.tablayout.CommonTabLayout;
import com.fenvania.tunine.R;

public final class FragmentMainPushBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CommonTabLayout mainPushSlidingTablayout;

  @NonNull
  public final ViewPager2 mainPushViewpager;

  @NonNull
  public final ConstraintLayout navigationLayout;

  /**
   * A nested binding rather than a view; its own fields give access to the header's children.
   */
  @NonNull
  public final ViewMainHeaderNavigationBinding viewMainHeaderNavigation;

  private FragmentMainPushBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CommonTabLayout mainPushSlidingTablayout, @NonNull ViewPager2 mainPushViewpager,
      @NonNull ConstraintLayout navigationLayout,
      @NonNull ViewMainHeaderNavigationBinding viewMainHeaderNavigation) {
    this.rootView = rootView;
    this.mainPushSlidingTablayout = mainPushSlidingTablayout;
    this.mainPushViewpager = mainPushViewpager;
    this.navigationLayout = navigationLayout;
    this.viewMainHeaderNavigation = viewMainHeaderNavigation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root; the manual
    // addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPushBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.main_push_sliding_tablayout;
      CommonTabLayout mainPushSlidingTablayout = ViewBindings.findChildViewById(rootView, id);
      if (mainPushSlidingTablayout == null) {
        break missingId;
      }

      id = R.id.main_push_viewpager;
      ViewPager2 mainPushViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainPushViewpager == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      ConstraintLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
        break missingId;
      }

      id = R.id.view_main_header_navigation;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View viewMainHeaderNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewMainHeaderNavigation == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method directly and never reaches the
      // missingId handler below.
      ViewMainHeaderNavigationBinding binding_viewMainHeaderNavigation = ViewMainHeaderNavigationBinding.bind(viewMainHeaderNavigation);

      // The cast requires the root to be a CoordinatorLayout.
      return new FragmentMainPushBinding((CoordinatorLayout) rootView, mainPushSlidingTablayout,
          mainPushViewpager, navigationLayout, binding_viewMainHeaderNavigation);
    }
    // Only reached through a break, so id is the id whose lookup returned null, such as
    // navigation_layout if that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
