/*
 * Exposes the detail, price and time text views of the item_member_price_plan layout, whose root
 * is a LinearLayoutCompat. inflate builds the view tree and optionally adds it to a parent, then
 * bind resolves the three ids in that order. If a lookup finds nothing, bind throws a
 * NullPointerException carrying that id's resource name.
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

public final class ItemMemberPricePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  private ItemMemberPricePlanBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView detail,
      @NonNull TextView price, @NonNull TextView time) {
    this.rootView = rootView;
    this.detail = detail;
    this.price = price;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberPricePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberPricePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false applies the root's layout_ attributes via the parent's
    // LayoutParams type without adding the view yet.
    View root = inflater.inflate(R.layout.item_member_price_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberPricePlanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id.
    int id;
    missingId: {
      // Checked first, so a layout missing detail and time reports detail.
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayoutCompat; any other type throws
      // ClassCastException here.
      return new ItemMemberPricePlanBinding((LinearLayoutCompat) rootView, detail, price, time);
    }
    // id holds the id whose lookup returned null, since each break happens right after assigning
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
