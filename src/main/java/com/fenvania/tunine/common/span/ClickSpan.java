/*
 * Makes a stretch of text clickable, forwarding each tap to an optional listener, and draws that
 * text with an orange3 background, black text and no underline.
 */
package com.fenvania.tunine.common.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenvania.tunine.R;

public class ClickSpan extends ClickableSpan {

    private final Context context;

    private final View.OnClickListener clickListener;

    public ClickSpan(Context hostActivity, View.OnClickListener onClickListener) {
        this.context = hostActivity;
        this.clickListener = onClickListener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (this.clickListener == null) {
            return;
        }
        clickListener.onClick(widget);
    }


    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass call runs first, so the link color and underline it applies are then
        // replaced by the values below.
        super.updateDrawState(ds);
        ds.bgColor = ContextCompat.getColor(context, R.color.orange3);
        ds.setColor(ContextCompat.getColor(context, R.color.black));
        ds.setUnderlineText(false);
    }
}
