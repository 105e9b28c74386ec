/*
 * Wraps the bottom_nav_bar layout so callers get its LinearLayoutCompat root and nine child views
 * as typed final fields. inflate builds the view tree, adds it to a parent only when asked, and
 * hands the root to bind. bind can also be called directly on a tree that already exists. It looks
 * each child up by id in a fixed order and constructs the object only once all nine are found, so
 * every public field is non-null.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class BottomNavBarBinding implements ViewBinding {
  /**
   * The same view bind received, cast to LinearLayoutCompat; getRoot returns it, and every public
   * field below is a view found beneath it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIRadiusImageView2 centerIcon;

  @NonNull
  public final AppCompatImageView first;

  @NonNull
  public final AppCompatImageView fourth;

  @NonNull
  public final AppCompatImageView second;

  @NonNull
  public final AppCompatImageView third;

  @NonNull
  public final MaterialTextView tvFirst;

  @NonNull
  public final MaterialTextView tvFourth;

  @NonNull
  public final MaterialTextView tvSecond;

  @NonNull
  public final MaterialTextView tvThird;

  /**
   * Private and unchecked, so bind is the only way to build one, and it calls this only after each
   * lookup has returned non-null.
   */
  private BottomNavBarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIRadiusImageView2 centerIcon, @NonNull AppCompatImageView first,
      @NonNull AppCompatImageView fourth, @NonNull AppCompatImageView second,
      @NonNull AppCompatImageView third, @NonNull MaterialTextView tvFirst,
      @NonNull MaterialTextView tvFourth, @NonNull MaterialTextView tvSecond,
      @NonNull MaterialTextView tvThird) {
    this.rootView = rootView;
    this.centerIcon = centerIcon;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.third = third;
    this.tvFirst = tvFirst;
    this.tvFourth = tvFourth;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached; the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent still shapes the root's layout
    // params, the attach happens below through addView, and inflate returns the root rather than
    // the parent. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then named in the exception.
    int id;
    // Lookups run in this order and stop at the first gap, so if both second and tv_third were
    // missing, only second is reported.
    missingId: {
      id = R.id.centerIcon;
      QMUIRadiusImageView2 centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.first;
      AppCompatImageView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.fourth;
      AppCompatImageView fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.second;
      AppCompatImageView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      AppCompatImageView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.tv_first;
      MaterialTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_fourth;
      MaterialTextView tvFourth = ViewBindings.findChildViewById(rootView, id);
      if (tvFourth == null) {
        break missingId;
      }

      id = R.id.tv_second;
      MaterialTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      MaterialTextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      // The cast comes after every lookup succeeds, so a root that is not a LinearLayoutCompat
      // throws ClassCastException instead of the missing-view message.
      return new BottomNavBarBinding((LinearLayoutCompat) rootView, centerIcon, first, fourth,
          second, third, tvFirst, tvFourth, tvSecond, tvThird);
    }
    // getResourceName yields the package:type/entry form, so a missing tv_third gives a message
    // ending in :id/tv_third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
