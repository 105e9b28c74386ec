/*
 * Exposes the view_album_info_storey layout, a NestedScrollView holding an album cover, title,
 * detail text and a close button, as typed fields. inflate creates the tree from that layout and
 * passes it to bind. bind must resolve all four children or it throws with the missing id's
 * resource name. getRoot returns that NestedScrollView, and the four bound views sit somewhere
 * beneath it.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ViewAlbumInfoStoreyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView albumDetail;

  @NonNull
  public final QMUIRadiusImageView2 albumHeaderCover;

  @NonNull
  public final MaterialTextView albumTitle;

  @NonNull
  public final QMUIAlphaImageButton senderCloseBtn;

  private ViewAlbumInfoStoreyBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialTextView albumDetail, @NonNull QMUIRadiusImageView2 albumHeaderCover,
      @NonNull MaterialTextView albumTitle, @NonNull QMUIAlphaImageButton senderCloseBtn) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.albumHeaderCover = albumHeaderCover;
    this.albumTitle = albumTitle;
    this.senderCloseBtn = senderCloseBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumInfoStoreyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumInfoStoreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_album_info_storey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumInfoStoreyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_detail;
      MaterialTextView albumDetail = ViewBindings.findChildViewById(rootView, id);
      if (albumDetail == null) {
        break missingId;
      }

      id = R.id.album_header_cover;
      QMUIRadiusImageView2 albumHeaderCover = ViewBindings.findChildViewById(rootView, id);
      if (albumHeaderCover == null) {
        break missingId;
      }

      id = R.id.album_title;
      MaterialTextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.sender_close_btn;
      // The close button is the last lookup, so a missing sender_close_btn is reported only when
      // the three earlier views were all found.
      QMUIAlphaImageButton senderCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (senderCloseBtn == null) {
        break missingId;
      }

      // Casting to NestedScrollView fixes the root type, so bind on a view of another type fails
      // here even if all four children exist.
      return new ViewAlbumInfoStoreyBinding((NestedScrollView) rootView, albumDetail,
          albumHeaderCover, albumTitle, senderCloseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
