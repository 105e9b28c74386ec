/*
 * Binds the fragment_sender_sheet layout: a ConstraintLayout root with a QMUIAlphaImageButton and
 * a RecyclerView. The inflate overloads inflate that layout and defer to bind. bind looks up the
 * button and then the list by id, returning a binding only if both are found and otherwise
 * throwing a NullPointerException naming the missing id.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class FragmentSenderSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton senderCloseBtn;

  @NonNull
  public final RecyclerView senderCloseRecycler;

  private FragmentSenderSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton senderCloseBtn, @NonNull RecyclerView senderCloseRecycler) {
    this.rootView = rootView;
    this.senderCloseBtn = senderCloseBtn;
    this.senderCloseRecycler = senderCloseRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSenderSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSenderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root itself; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sender_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSenderSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sender_close_btn;
      QMUIAlphaImageButton senderCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (senderCloseBtn == null) {
        break missingId;
      }

      id = R.id.sender_close_recycler;
      RecyclerView senderCloseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (senderCloseRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentSenderSheetBinding((ConstraintLayout) rootView, senderCloseBtn,
          senderCloseRecycler);
    }
    // Because the button is looked up first, when both views are absent the message names
    // sender_close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
