/*
 * Holds the root ConstraintLayout of the freagment_user_album_list layout, which exposes no child
 * views by id. A binding comes from either inflate overload, which both end in bind, or from bind
 * on a view that was inflated elsewhere.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvania.tunine.R;

public final class FreagmentUserAlbumListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FreagmentUserAlbumListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreagmentUserAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreagmentUserAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params but returns the new root itself, which
    // bind needs; attaching is left to the next line.
    View root = inflater.inflate(R.layout.freagment_user_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreagmentUserAlbumListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new FreagmentUserAlbumListBinding((ConstraintLayout) rootView);
  }
}
