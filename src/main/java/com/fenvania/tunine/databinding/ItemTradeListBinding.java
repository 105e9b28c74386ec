/*
 * Binds the item_trade_list layout: a ConstraintLayout root with three MaterialTextViews, tradeNo,
 * tradeStatus and tradeTotalcash. Both inflate overloads delegate to bind, which looks the three
 * up by ID in that order. It throws a NullPointerException naming the first view that is missing.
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

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;

// 交易列表
public final class ItemTradeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tradeNo;

  @NonNull
  public final MaterialTextView tradeStatus;

  @NonNull
  public final MaterialTextView tradeTotalcash;

  private ItemTradeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tradeNo, @NonNull MaterialTextView tradeStatus,
      @NonNull MaterialTextView tradeTotalcash) {
    this.rootView = rootView;
    this.tradeNo = tradeNo;
    this.tradeStatus = tradeStatus;
    this.tradeTotalcash = tradeTotalcash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets bind run before the root is added; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_trade_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeListBinding bind(@NonNull View rootView) {
    int id;
    // If trade_no is found and trade_status is not, the break leaves id at trade_status,
    // trade_totalcash is skipped, and the message names trade_status.
    missingId: {
      id = R.id.trade_no;
      MaterialTextView tradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tradeNo == null) {
        break missingId;
      }

      id = R.id.trade_status;
      MaterialTextView tradeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tradeStatus == null) {
        break missingId;
      }

      id = R.id.trade_totalcash;
      MaterialTextView tradeTotalcash = ViewBindings.findChildViewById(rootView, id);
      if (tradeTotalcash == null) {
        break missingId;
      }

      return new ItemTradeListBinding((ConstraintLayout) rootView, tradeNo, tradeStatus,
          tradeTotalcash);
    }
    // Only reached after a break, so id here is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
