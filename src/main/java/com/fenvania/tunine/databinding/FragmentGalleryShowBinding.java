/*
 * Binds the fragment_gallery_show layout, a ConstraintLayout root with a single PhotoView. inflate
 * builds the tree, attaches it to a parent only on request and passes the root to bind. bind finds
 * the PhotoView by id and throws with the id's resource name if it is absent.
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

import com.fenvania.tunine.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class FragmentGalleryShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null once built, because bind constructs the binding only after finding this view.
   */
  @NonNull
  public final PhotoView galleryShowPhotoview;

  private FragmentGalleryShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView galleryShowPhotoview) {
    this.rootView = rootView;
    this.galleryShowPhotoview = galleryShowPhotoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a true attachToParent requires it to be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.fragment_gallery_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryShowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then named in the exception.
    int id;
    missingId: {
      id = R.id.gallery_show_photoview;
      // A view with this id that is not a PhotoView throws ClassCastException at this assignment,
      // not the missing-view exception.
      PhotoView galleryShowPhotoview = ViewBindings.findChildViewById(rootView, id);
      if (galleryShowPhotoview == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentGalleryShowBinding((ConstraintLayout) rootView, galleryShowPhotoview);
    }
    // The message gives the id in package:type/entry form, ending in :id/gallery_show_photoview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
