/*
 * Draws a 1 px divider under every visible row of a RecyclerView: getItemOffsets leaves a 1 px gap
 * below each child and onDraw paints the line into that gap.
 */
package com.fenvania.tunine.common.listview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1 px light grey line under each row.
 */
public class DividerItemDecorations extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public DividerItemDecorations() {
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without this gap the line would sit under the item's own bottom edge.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding translationY keeps the line with rows that are moving in an animation.
            float bottom = child.getBottom() + child.getTranslationY();
            c.drawRect(parent.getPaddingLeft(), bottom, parent.getWidth() - parent.getPaddingRight(), bottom + 1, paint);
        }
    }
}
