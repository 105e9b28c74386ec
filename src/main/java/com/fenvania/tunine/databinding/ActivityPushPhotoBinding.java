/*
 * Binds the activity_push_photo layout, which holds three included sub-layouts beside its own
 * toolbar, buttons and list. bind finds each id below the CoordinatorLayout root in order. For the
 * three included views, bind wraps the found view in its own binding class, so callers reach their
 * children through pushAlbumSet, pushTagSet and pushInputSet. Any missing id, including an
 * include's own id, stops binding and throws with that id's name.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenvania.tunine.R;

public final class ActivityPushPhotoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same binding class as pushTagSet; the two are separate instances over different subtrees, told
   * apart only by push_album_set and push_tag_set.
   */
  @NonNull
  public final ItemPushSettingBinding pushAlbumSet;

  /**
   * A nested binding over the subtree found at push_input_set rather than a plain view; its root
   * view is reachable through its getRoot.
   */
  @NonNull
  public final ViewLocalPushPhotoInputBinding pushInputSet;

  @NonNull
  public final RecyclerView pushPhotoRecyclerView;

  @NonNull
  public final MaterialButton pushPhotoSelect;

  @NonNull
  public final MaterialButton pushPhotoSender;

  @NonNull
  public final MaterialToolbar pushPhotoToolbar;

  /**
   * The toolbar and this AppBarLayout are looked up separately by their own ids, and both must
   * exist.
   */
  @NonNull
  public final AppBarLayout pushPhotoToolbarlayout;

  @NonNull
  public final ItemPushSettingBinding pushTagSet;

  private ActivityPushPhotoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemPushSettingBinding pushAlbumSet,
      @NonNull ViewLocalPushPhotoInputBinding pushInputSet,
      @NonNull RecyclerView pushPhotoRecyclerView, @NonNull MaterialButton pushPhotoSelect,
      @NonNull MaterialButton pushPhotoSender, @NonNull MaterialToolbar pushPhotoToolbar,
      @NonNull AppBarLayout pushPhotoToolbarlayout, @NonNull ItemPushSettingBinding pushTagSet) {
    this.rootView = rootView;
    this.pushAlbumSet = pushAlbumSet;
    this.pushInputSet = pushInputSet;
    this.pushPhotoRecyclerView = pushPhotoRecyclerView;
    this.pushPhotoSelect = pushPhotoSelect;
    this.pushPhotoSender = pushPhotoSender;
    this.pushPhotoToolbar = pushPhotoToolbar;
    this.pushPhotoToolbarlayout = pushPhotoToolbarlayout;
    this.pushTagSet = pushTagSet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached first so bind receives the layout root rather than parent;
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityPushPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Work proceeds in field order. If push_tag_set is absent, the nested bindings already built for
   * push_album_set and push_input_set are dropped and the method throws.
   */
  @NonNull
  public static ActivityPushPhotoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.push_album_set;
      View pushAlbumSet = ViewBindings.findChildViewById(rootView, id);
      if (pushAlbumSet == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before any later id is checked.
      ItemPushSettingBinding binding_pushAlbumSet = ItemPushSettingBinding.bind(pushAlbumSet);

      id = R.id.push_input_set;
      View pushInputSet = ViewBindings.findChildViewById(rootView, id);
      if (pushInputSet == null) {
        break missingId;
      }
      // The lookup uses the include's own id, so the nested binding starts from the included root,
      // not from rootView.
      ViewLocalPushPhotoInputBinding binding_pushInputSet = ViewLocalPushPhotoInputBinding.bind(pushInputSet);

      id = R.id.push_photo_recycler_view;
      RecyclerView pushPhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pushPhotoRecyclerView == null) {
        break missingId;
      }

      id = R.id.push_photo_select;
      MaterialButton pushPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (pushPhotoSelect == null) {
        break missingId;
      }

      id = R.id.push_photo_sender;
      MaterialButton pushPhotoSender = ViewBindings.findChildViewById(rootView, id);
      if (pushPhotoSender == null) {
        break missingId;
      }

      id = R.id.push_photo_toolbar;
      MaterialToolbar pushPhotoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pushPhotoToolbar == null) {
        break missingId;
      }

      id = R.id.push_photo_toolbarlayout;
      AppBarLayout pushPhotoToolbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (pushPhotoToolbarlayout == null) {
        break missingId;
      }

      id = R.id.push_tag_set;
      View pushTagSet = ViewBindings.findChildViewById(rootView, id);
      if (pushTagSet == null) {
        break missingId;
      }
      // The same bind as for push_album_set, applied to a different subtree, yields an independent
      // ItemPushSettingBinding.
      ItemPushSettingBinding binding_pushTagSet = ItemPushSettingBinding.bind(pushTagSet);

      // The constructor receives the nested bindings, not the raw included views. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityPushPhotoBinding((CoordinatorLayout) rootView, binding_pushAlbumSet,
          binding_pushInputSet, pushPhotoRecyclerView, pushPhotoSelect, pushPhotoSender,
          pushPhotoToolbar, pushPhotoToolbarlayout, binding_pushTagSet);
    }
    // For an include, the name reported is the include's own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
