/*
 * Binds the item_privilege layout: a ConstraintLayout root and one required text view,
 * privilege_content. inflate creates the tree and bind resolves that single id. A missing view
 * raises a NullPointerException naming the id.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvania.tunine.R;

public final class ItemPrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView privilegeContent;

  private ItemPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView privilegeContent) {
    this.rootView = rootView;
    this.privilegeContent = privilegeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivilegeBinding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing, keeping its id.
    int id;
    missingId: {
      // This is the only required child, so it is also the only id that can appear in the error
      // message.
      id = R.id.privilege_content;
      TextView privilegeContent = ViewBindings.findChildViewById(rootView, id);
      if (privilegeContent == null) {
        break missingId;
      }

      // Any TextView subclass satisfies the field, but the root must be a ConstraintLayout or the
      // cast fails.
      return new ItemPrivilegeBinding((ConstraintLayout) rootView, privilegeContent);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
