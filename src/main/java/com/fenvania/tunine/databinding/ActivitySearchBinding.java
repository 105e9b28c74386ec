/*
 * Holds typed references to the activity_search layout under a ConstraintLayout root: a
 * QMUIAlphaTextView, an AppCompatEditText, a RecyclerView, a SlidingTabLayout with a ViewPager,
 * and a QMUIRadiusImageView2. inflate creates the tree and bind resolves the six ids in order.
 * bind builds the binding only when all six are present; otherwise it throws with the first
 * missing id's name. The tab layout and the pager are bound independently, and nothing here links
 * them.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaTextView searchEnter;

  @NonNull
  public final RecyclerView searchRecycler;

  /**
   * Only the reference is stored; bind does not connect this tab layout to searchViewpager.
   */
  @NonNull
  public final SlidingTabLayout searchTabLayout;

  @NonNull
  public final AppCompatEditText searchText;

  /**
   * An androidx.viewpager ViewPager, not the ViewPager2 used in the main layout binding.
   */
  @NonNull
  public final ViewPager searchViewpager;

  @NonNull
  public final QMUIRadiusImageView2 userIcon;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaTextView searchEnter, @NonNull RecyclerView searchRecycler,
      @NonNull SlidingTabLayout searchTabLayout, @NonNull AppCompatEditText searchText,
      @NonNull ViewPager searchViewpager, @NonNull QMUIRadiusImageView2 userIcon) {
    this.rootView = rootView;
    this.searchEnter = searchEnter;
    this.searchRecycler = searchRecycler;
    this.searchTabLayout = searchTabLayout;
    this.searchText = searchText;
    this.searchViewpager = searchViewpager;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so search_enter is reported first when several ids are absent. A
   * view of another class under one of these ids fails with ClassCastException at its assignment.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.search_enter;
      QMUIAlphaTextView searchEnter = ViewBindings.findChildViewById(rootView, id);
      if (searchEnter == null) {
        break missingId;
      }

      id = R.id.search_recycler;
      RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.search_tab_layout;
      SlidingTabLayout searchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.search_text;
      AppCompatEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.search_viewpager;
      ViewPager searchViewpager = ViewBindings.findChildViewById(rootView, id);
      if (searchViewpager == null) {
        break missingId;
      }

      id = R.id.user_icon;
      QMUIRadiusImageView2 userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws if rootView is not a
      // ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, searchEnter, searchRecycler,
          searchTabLayout, searchText, searchViewpager, userIcon);
    }
    // Converts the id held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
