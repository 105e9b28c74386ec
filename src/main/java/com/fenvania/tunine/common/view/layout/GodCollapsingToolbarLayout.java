/*
 * Makes this collapsing toolbar, and every child it dispatches insets to, act as if there were no
 * system window insets: both hooks rewrite the incoming insets to 0 on all four sides before the
 * Material handling runs, so any inset-based offsets it computes use 0.
 */
package com.fenvania.tunine.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class GodCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public GodCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public GodCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GodCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Children get the zeroed copy as well, so none of them inset for system bars.
        return super.dispatchApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, 0));
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Covered separately so a direct call here, not only one through dispatch, sees zeroed
        // insets.
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, 0));
    }
}
