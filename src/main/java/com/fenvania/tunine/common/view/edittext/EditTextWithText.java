package com.fenvania.tunine.common.view.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * An input that draws a fixed text (e.g. "+86") before what is typed. The fixed text is not part of
 * getText().
 */
public class EditTextWithText extends TextInputEditText {

    private String fixedText;

    public EditTextWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedText(String fixedText) {
        this.fixedText = fixedText;
        // The left padding changes with the text, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * The typed text starts after the fixed text and one space.
     */
    @Override
    public int getCompoundPaddingLeft() {
        int padding = super.getCompoundPaddingLeft();
        // Typed text and the cursor start after the fixed text plus one space. Null keeps the
        // normal padding.
        return fixedText == null ? padding : padding + (int) getPaint().measureText(fixedText + " ");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fixedText != null) {
            canvas.drawText(fixedText, super.getCompoundPaddingLeft() + getScrollX(), getLineBounds(0, null), getPaint());
        }
    }
}
