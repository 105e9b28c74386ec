/*
 * Gives typed access to the activity_setting layout's list, refresh container and toolbar. Both
 * inflate overloads end in bind, which resolves each child by id and throws on the first one it
 * cannot find. A binding object therefore exists only when all three children are present. It
 * keeps the root and those children as final fields for the life of that view tree.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView settingList;

  @NonNull
  public final SmartRefreshLayout settingRefresh;

  @NonNull
  public final MaterialToolbar settingToolbar;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView settingList, @NonNull SmartRefreshLayout settingRefresh,
      @NonNull MaterialToolbar settingToolbar) {
    this.rootView = rootView;
    this.settingList = settingList;
    this.settingRefresh = settingRefresh;
    this.settingToolbar = settingToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build layout params
    // suited to that parent without adding the view. The view is attached just below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the child that was
    // not found. For example, with setting_refresh absent, the list is found, id becomes
    // setting_refresh, and the message reports that id rather than setting_list.
    missingId: {
      id = R.id.setting_list;
      RecyclerView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.setting_refresh;
      SmartRefreshLayout settingRefresh = ViewBindings.findChildViewById(rootView, id);
      if (settingRefresh == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      MaterialToolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySettingBinding((ConstraintLayout) rootView, settingList, settingRefresh,
          settingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
