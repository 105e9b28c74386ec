/*
 * Draws a strip of circular page dots, vertical or horizontal, for a list of itemCount entries,
 * with the selected dot opaque and the rest at alpha 100. The setters store state. draw maps the
 * selected item to a dot index so the highlight stays near the middle of a window of dotNum dots.
 * onMeasure sizes the view to fit dotNum dots when a dimension is AT_MOST.
 */
package com.fenvania.tunine.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DotView extends View {

    public static final int orientation_vertical = 1;
    public static final int orientation_horizontal = 2;

    public static final int shape_circle = 1;
    public static final int shape_rect = 2;

    private int orientation = orientation_vertical;
    private int shape = shape_circle;
    private Path mPath;
    private Paint paint;   // paint
    private int dotNum;    // dot num
    private float radius;  // dot radius
    private int spacing;   // spacing
    private int color = Color.WHITE; // dot color
    private int select;    // selected dot
    private int offset;    // offset
    private int itemCount;

    public DotView(@NonNull Context context) {
        this(context, null);
    }

    public DotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();
        paint = new Paint();
        paint.setColor(color);
        paint.setAlpha(100);
        radius = 50;
        dotNum = 5;
        select = 3;
        spacing = 20;
        offset = 0;
        itemCount = 10;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setItemCount(int count) {
        this.itemCount = count;
    }

    /**
     * set color
     * @param color color
     */
    public void setColor(int color) {
        this.color = color;
        // draw resets the alpha for every dot, so the alpha of this color is not kept.
        paint.setColor(color);
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    /**
     * set radius
     * @param raidus
     */
    public void setRadius(float raidus) {
        this.radius = raidus;
        invalidate();
    }

    public void setDotNum(int dotNum) {
        this.dotNum = dotNum;
        invalidate();
    }

    public int getSelect() {
        return select;
    }

    /**
     * set current select item
     * @param select
     */
    public void setSelect(int select) {
        if (this.select == select) return;

        // The value is clamped only from above, so select 15 with itemCount 10 stores 10.
        this.select = Math.min(select, itemCount);
        // The cast applies to radius before doubling, so radius 50.7 gives offset 100. Once offset
        // is nonzero, draw shifts every dot back by this amount and highlights the next dot
        // instead.
        this.offset = (int) radius * 2;
        postInvalidate();
    }

    /**
     * set spacing
     * @param spacing
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        mPath.reset();

        // Maps select to a dot index. With dotNum 5 (half is 2) and itemCount 10: select 1 gives
        // 1, select 5 gives 2 as the window slides, select 9 gives 5-(10-9)=4, and select 10 gives
        // 5. When itemCount is below dotNum, select is used as is.
        int tmpNum = itemCount < dotNum ?
                select :
                select <= dotNum / 2 ?
                select :
                select > dotNum / 2 && select < itemCount - dotNum / 2 ?
                dotNum / 2 :
                dotNum - (itemCount - select)
                ;

        float x = 0;
        // The loop bound is inclusive, so dotNum+1 circles are drawn.
        for (int i = 0; i <= dotNum; i++) {
            if (i == tmpNum && offset == 0) {
                paint.setAlpha(0xff);
            } else if (offset == 0) {
                paint.setAlpha(100);
            } else if (i == tmpNum + 1) {
                paint.setAlpha(0xff);
            } else {
                paint.setAlpha(100);
            }

            // The first center sits one radius in, and each next one is 2*radius+spacing further
            // on. With radius 50 and spacing 20, centers fall at 50, 170 and 290.
            x += (i == 0) ? radius : radius * 2 + spacing;

            float xPos = 0;
            float yPos = 0;
            if (orientation == orientation_vertical) {
                yPos = x - offset;
                xPos = radius;
            } else if (orientation == orientation_horizontal) {
                xPos = x - offset;
                yPos = radius;
            }

            // Dots are drawn only when shape is shape_circle.
            if (shape == shape_circle) {
                canvas.drawCircle(xPos, yPos, radius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The wrap size along the dot axis is dotNum*(2*radius+spacing), so the defaults give
        // 5*(100+20)=600, and the size across it is 2*radius=100.
        int wrapWidth = 0;
        int wrapHeight = 0;
        if (orientation == orientation_vertical) {
            wrapWidth = (int)(radius * 2);
            wrapHeight = (int)(radius * 2 * dotNum + spacing * dotNum);
        } else if (orientation == orientation_horizontal) {
            wrapHeight = (int) (radius * 2);
            wrapWidth = (int)(radius * 2 * dotNum + spacing * dotNum);
        }

        // Wrap sizes replace only the AT_MOST dimensions, and only when the other dimension is
        // AT_MOST or EXACTLY. Any other pair of modes keeps the sizes from the specs.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            width = wrapWidth;
            height = wrapHeight;
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.AT_MOST) {
            height = wrapHeight;
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.EXACTLY) {
            width = wrapWidth;
        }

        int wSpec = MeasureSpec.makeMeasureSpec(width, widthMode);
        int hSpec = MeasureSpec.makeMeasureSpec(height, heightMode);
        setMeasuredDimension(wSpec, hSpec);
        invalidate();
    }
}
