/*
 * Draws the menu with fixed colours, icon size and text size, reads no layout attribute but
 * app:menu, and moves the highlight at once; the SmoothBottomBar library reads colour and size
 * attributes from the layout and slides its indicator with an animation.
 */
package me.ibrahimsn.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Stand-in for SmoothBottomBar (me.ibrahimsn.lib, not served by Maven Central): the items of the
 * menu given as app:menu in the layout, side by side with icon and title; the active one sits on a
 * highlight. A tap selects an item and tells the listener.
 */
public class SmoothBottomBar extends View {

    private static final int ACTIVE_COLOR = Color.BLACK;
    private static final int INACTIVE_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0x14000000;

    private final Menu menu;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int activeIndex;
    private OnItemSelectedListener listener;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popupMenu = new PopupMenu(context, this);
        popupMenu.inflate(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0));
        menu = popupMenu.getMenu();
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the item without telling the listener.
     */
    public void setItemActiveIndex(int index) {
        activeIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemWidth = getWidth() / (float) menu.size();
        int iconSize = (int) (24 * density);
        float top = (getHeight() - iconSize - 4 * density - paint.getTextSize()) / 2;
        for (int i = 0; i < menu.size(); i++) {
            float centerX = itemWidth * (i + 0.5f);
            int color = i == activeIndex ? ACTIVE_COLOR : INACTIVE_COLOR;
            if (i == activeIndex) {
                paint.setColor(INDICATOR_COLOR);
                canvas.drawRoundRect(itemWidth * i + 8 * density, 6 * density, itemWidth * (i + 1) - 8 * density,
                        getHeight() - 6 * density, 12 * density, 12 * density, paint);
            }
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                icon.mutate().setTint(color);
                icon.setBounds((int) centerX - iconSize / 2, (int) top, (int) centerX + iconSize / 2, (int) top + iconSize);
                icon.draw(canvas);
            }
            paint.setColor(color);
            canvas.drawText(String.valueOf(menu.getItem(i).getTitle()), centerX,
                    top + iconSize + 4 * density - paint.ascent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getX() < getWidth()) {
            int index = (int) (event.getX() * menu.size() / getWidth());
            setItemActiveIndex(index);
            if (listener != null) listener.onItemSelect(index);
        }
        return true;
    }
}
