/*
 * Keeps this app bar, and every view it passes insets on to, from seeing system window insets:
 * both inset hooks replace the top, left, right and bottom system window insets with 0 before the
 * Material handling runs.
 */
package com.fenvania.tunine.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;

import com.google.android.material.appbar.AppBarLayout;

public class CustomAppBarLayout extends AppBarLayout {

    public CustomAppBarLayout(Context context) {
        this(context, null);
    }

    public CustomAppBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Zeroing before dispatch means child views also get zero system window insets, so none of
        // them pad for the status or navigation bars.
        return super.dispatchApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, 0));
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Overridden as well so that a direct call to this hook also sees zero insets.
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, 0));
    }
}
