/*
 * Binds the view_member_pay layout: a LinearLayoutCompat root with two TextViews and a nested
 * LinearLayoutCompat. bind resolves detail, pay_button and price in that order and builds the
 * binding only when all three are found. The first absent id ends the search and is reported
 * through a NullPointerException.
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

public final class ViewMemberPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView detail;

  /**
   * A LinearLayoutCompat found by id, not a Button subclass, so any click handling has to be set
   * on this container.
   */
  @NonNull
  public final LinearLayoutCompat payButton;

  @NonNull
  public final TextView price;

  private ViewMemberPayBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView detail,
      @NonNull LinearLayoutCompat payButton, @NonNull TextView price) {
    this.rootView = rootView;
    this.detail = detail;
    this.payButton = payButton;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMemberPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_member_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMemberPayBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // If only price were absent, detail and pay_button would pass, id would become R.id.price,
      // and the message would name that resource.
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.pay_button;
      LinearLayoutCompat payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat for this cast to hold.
      return new ViewMemberPayBinding((LinearLayoutCompat) rootView, detail, payButton, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
