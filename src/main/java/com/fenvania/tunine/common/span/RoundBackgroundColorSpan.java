/*
 * Draws a span of text inside a rounded rectangle, either filled with the background color or
 * outlined in the text color, optionally at its own font size. getSize measures the text with a
 * copied paint and stores the width plus both margins in mSize. draw reads mSize for the
 * rectangle's width, so it relies on getSize having run first for the same text, as text layout
 * does. Both methods use getCustomTextPaint, so measuring and drawing use the same text size.
 */
package com.fenvania.tunine.common.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private final Context context;
    private int fontSize;
    private int margin;
    private int radius;
    private int textColor;
    private int bgColor;
    /**
     * Width from the last getSize call; a value set through setmSize is replaced by the next
     * measurement.
     */
    private int mSize;

    private int mStyle;
    public static final int STYLE_FILL = 0;
    /**
     * draw checks only for STYLE_STROCK, so any other style value draws a filled background.
     */
    public static final int STYLE_STROCK = 1;

    public RoundBackgroundColorSpan(Context context, int textColor, int bgColor) {
        // Defaults: fontSize 0 (the text's own size), margin 20, radius 50, fill style.
        this(context, 0, 20, 50, textColor, bgColor);
    }

    public RoundBackgroundColorSpan(Context context, int radius, int textColor,
                                    int bgColor) {
        this(context, 0, 20, radius, textColor, bgColor);
    }

    public RoundBackgroundColorSpan(Context context, int fontSize, int margin, int radius,
                                    int textColor, int bgColor) {
        // The trailing 0 is STYLE_FILL.
        this(context, fontSize, margin, radius, textColor, bgColor, 0);
    }

    public RoundBackgroundColorSpan(Context context, int fontSize, int margin, int radius,
                                    int textColor, int bgColor, int style) {
        this.fontSize = fontSize;
        this.context = context;
        this.margin = margin;
        this.radius = radius;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.mStyle = style;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getmSize() {
        return mSize;
    }

    public void setmSize(int mSize) {
        this.mSize = mSize;
    }

    public int getmStyle() {
        return mStyle;
    }

    public void setmStyle(int mStyle) {
        this.mStyle = mStyle;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        TextPaint customTextPaint = getCustomTextPaint(paint);
        // Example: text measuring 60 px with a margin of 20 reports 100 px.
        mSize = (int) customTextPaint.measureText(text, start, end) + margin * 2;
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        TextPaint customTextPaint = getCustomTextPaint(paint);
        // The height comes from the source paint's ascent and descent around baseline y; the width
        // comes from the cached mSize.
        RectF rect = new RectF(x, y + paint.ascent(), x + mSize, y
                + paint.descent());
        if (mStyle == STYLE_STROCK) {
            paint.setColor(textColor);
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setColor(bgColor);
            // setAlpha comes after setColor because setColor replaces the alpha; the fill is drawn
            // at 150 of 255 opacity.
            paint.setAlpha(150);
            paint.setStyle(Paint.Style.FILL);
        }

        canvas.drawRoundRect(rect, radius, radius, paint);
        customTextPaint.setAntiAlias(true);
        customTextPaint.setColor(textColor);
        int textWidth = (int) customTextPaint
                .measureText(text, start, end);
        // Centers the text: with mSize 100 and a text width of 60, x moves right by 20, which
        // equals the margin.
        x += (int) ((rect.right - rect.left - textWidth) / 2);
        canvas.drawText(text, start, end, x, y, customTextPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint mPaint = new TextPaint(srcPaint);
        // fontSize is in sp. The constructors with three or four arguments pass 0, which keeps
        // the source paint's text size.
        if (fontSize > 0) {
            mPaint.setTextSize(QMUIDisplayHelper.sp2px(context, fontSize));
        }
        return mPaint;
    }
}
