/*
 * Binds the item_select_album layout to typed fields: albumDetail and albumTitle TextViews plus a
 * rounded image view, all under a MaterialCardView root. Both inflate overloads go through bind,
 * which resolves the three children by ID in order and throws a NullPointerException naming the
 * first one absent.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvania.tunine.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemSelectAlbumBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView albumDetail;

  @NonNull
  public final QMUIRadiusImageView2 albumIcon;

  @NonNull
  public final TextView albumTitle;

  private ItemSelectAlbumBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView albumDetail, @NonNull QMUIRadiusImageView2 albumIcon,
      @NonNull TextView albumTitle) {
    this.rootView = rootView;
    this.albumDetail = albumDetail;
    this.albumIcon = albumIcon;
    this.albumTitle = albumTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is ignored here so the returned root can be bound before it is added; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_select_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAlbumBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing;
    // with album_detail present but album_icon absent, the message reports album_icon and
    // album_title is never searched.
    missingId: {
      id = R.id.album_detail;
      TextView albumDetail = ViewBindings.findChildViewById(rootView, id);
      if (albumDetail == null) {
        break missingId;
      }

      id = R.id.album_icon;
      QMUIRadiusImageView2 albumIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumIcon == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      return new ItemSelectAlbumBinding((MaterialCardView) rootView, albumDetail, albumIcon,
          albumTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
