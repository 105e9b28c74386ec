/*
 * Wraps the one-view item_gallery_image_info_tag layout: a ConstraintLayout root and its tag_title
 * TextView. inflate builds the tree from R.layout.item_gallery_image_info_tag and passes it to
 * bind. bind either returns the binding or throws when tag_title is missing.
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

/** View binding for {@code item_gallery_image_info_tag.xml} resources. */
public final class ItemGalleryImageInfoTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code R.id.tag_title} resource view of the root.
   */
  @NonNull
  public final TextView tagTitle;

  /**
   * Called only from bind, after the title lookup has proved non-null.
   */
  private ItemGalleryImageInfoTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryImageInfoTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true and needs a non-null parent then; inflation
   * itself never attaches, since attachToRoot is false.
   */
  @NonNull
  public static ItemGalleryImageInfoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_image_info_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is one lookup, so any exception always names tag_title; the root must also be a
   * ConstraintLayout for the cast to succeed.
   */
  @NonNull
  public static ItemGalleryImageInfoTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      return new ItemGalleryImageInfoTagBinding((ConstraintLayout) rootView, tagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
