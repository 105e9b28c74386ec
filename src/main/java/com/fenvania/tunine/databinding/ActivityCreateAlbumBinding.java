/*
 * Gives typed access to the activity_create_album layout: inflate builds the view tree and hands
 * its root to bind, which finds the list and the toolbar by id and only then builds the binding.
 * Callers read the two public fields directly, and getRoot returns the tree's root.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.fenvania.tunine.R;

public final class ActivityCreateAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumCreateList;

  @NonNull
  public final MaterialToolbar albumCreateToolbar;

  /**
   * Private, so every instance comes from bind and holds only views that were found.
   */
  private ActivityCreateAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumCreateList, @NonNull MaterialToolbar albumCreateToolbar) {
    this.rootView = rootView;
    this.albumCreateList = albumCreateList;
    this.albumCreateToolbar = albumCreateToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built; attaching happens by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id always holds the id being tried, so after a break it names the first absent view; with
      // the list present and the toolbar missing, the message ends in album_create_toolbar.
      id = R.id.album_create_list;
      RecyclerView albumCreateList = ViewBindings.findChildViewById(rootView, id);
      if (albumCreateList == null) {
        break missingId;
      }

      id = R.id.album_create_toolbar;
      MaterialToolbar albumCreateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (albumCreateToolbar == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCreateAlbumBinding((ConstraintLayout) rootView, albumCreateList,
          albumCreateToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
