/*
 * Shows a short toast pinned to the top of the screen, built from a custom layout with a message
 * and an optional icon. setContext must be called first, because info builds every view from that
 * stored static context.
 */
package com.fenvania.tunine.common.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ViewToastBinding;

// toast utils

public class Toasts {
    public static void setContext(Context context) {
        Toasts.context = context;
    }

    private static Context context;
    private static Toast mToast;

   public static void info(String msg) {
        info(0, msg);
    }

    /**
     * A blank message shows nothing. An iconId of 0 hides the icon; any other value is loaded into
     * it.
     */
    public static void info(int iconId, String msg) {
        if (Strings.isBlank(msg)) {
            return;
        }

        Context context = Toasts.context;
        ViewToastBinding viewToastBinding = ViewToastBinding.inflate(LayoutInflater.from(context));
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        viewToastBinding.text.setText(msg);

        if (iconId == 0) {
            viewToastBinding.icon.setVisibility(View.GONE);   // hide icon
        } else {
            viewToastBinding.icon.setVisibility(View.VISIBLE);
            Images.load(context, iconId, viewToastBinding.icon);
        }

        // The custom view, top gravity and short duration are applied after makeText, so they
        // replace its long duration before show.
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setView(viewToastBinding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
