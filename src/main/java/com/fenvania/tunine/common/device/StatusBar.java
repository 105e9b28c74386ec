package com.fenvania.tunine.common.device;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class StatusBar {

    /**
     * For a view drawn under the status bar: raises its fixed height (if it has one) and its top
     * padding by the status bar height, so its content sits below the status bar.
     */
    public static void setPaddingSmart(Context context, View view) {
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(context);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only a fixed positive height is raised; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are left
        // alone.
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += statusbarHeight;
        }
        // Added to the current top padding, so calling this twice adds the status bar height
        // twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusbarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
