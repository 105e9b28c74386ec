/*
 * Wraps the dialog_fragment_webview layout and exposes its FrameLayout root under two names, with
 * no other views. inflate creates the tree, attaches it only when asked, and passes it to bind,
 * which only checks and casts it.
 */
package com.fenvania.tunine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvania.tunine.R;

public final class DialogFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same instance as rootView, since bind hands one cast view to both constructor arguments.
   */
  @NonNull
  public final FrameLayout webviewRoot;

  private DialogFragmentWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webviewRoot) {
    this.rootView = rootView;
    this.webviewRoot = webviewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params here, while the attach waits for the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.dialog_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWebviewBinding bind(@NonNull View rootView) {
    // null is rejected with the message rootView before the cast, and a view of any other type
    // gets ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout webviewRoot = (FrameLayout) rootView;

    return new DialogFragmentWebviewBinding((FrameLayout) rootView, webviewRoot);
  }
}
