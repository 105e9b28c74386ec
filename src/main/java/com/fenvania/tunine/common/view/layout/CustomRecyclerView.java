/*
 * A RecyclerView that hides system window insets from itself and its item views: both inset hooks
 * pass on a copy whose system window insets are zero, so any padding the list works out from
 * insets starts at 0.
 */
package com.fenvania.tunine.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // replaceSystemWindowInsets changes only the system window values, so any other insets in
        // the object reach super unchanged.
        return super.dispatchApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, 0));
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Also zeroed here, so callers that skip dispatch and call this hook directly get the same
        // result.
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, 0));
    }
}
