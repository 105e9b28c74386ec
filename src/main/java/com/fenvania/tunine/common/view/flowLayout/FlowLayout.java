package com.fenvania.tunine.common.view.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new row when the width runs out. The children
 * come from a MainFlowLayoutAdapter.
 */
public class FlowLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    private OnItemClickListener onItemClickListener;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Spacing in pixels between items of a row (h) and between rows (v).
     */
    public void setSpacing(int h, int v) {
        horizontalSpacing = h;
        verticalSpacing = v;
        requestLayout();
    }

    /**
     * Replaces the children with one view per item of the adapter.
     */
    public void setAdapter(MainFlowLayoutAdapter adapter) {
        // Each call replaces every child; views are never reused.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, this);
            // Each view's click listener captures its own copy of the index.
            int position = i;
            view.setOnClickListener(v -> {
                // The listener is read at click time, so it may be set before or after setAdapter.
                if (onItemClickListener != null) onItemClickListener.onItemClick(this, adapter, v, position);
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against this layout's own specs, so no child exceeds its size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is always the spec size. The height is the bottom of the last row plus bottom
        // padding, fitted to the spec by resolveSize.
        setMeasuredDimension(width, resolveSize(flow(width, false) + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    /**
     * Walks the children row by row, placing them when layout is true; returns the bottom of the
     * last row.
     */
    private int flow(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space.
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A row wraps only if it already has an item, so an item wider than the row gets a row
            // of its own. Example: width 300 and no padding, with 120 px items and 10 px spacing.
            // The first two items sit at 0 and 130; the third would end at 380, so it wraps.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            if (layout) child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            // A row is as tall as its tallest child.
            rowHeight = Math.max(rowHeight, h);
        }
        // With no visible children, this is just the top padding.
        return y + rowHeight;
    }

    public interface OnItemClickListener {
        void onItemClick(FlowLayout parent, MainFlowLayoutAdapter adapter, View view, int position);
    }
}
