/*
 * Draws the badge as a view in the overlay of the target's parent, on the target's top right
 * corner.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for QBadgeView (q.rorbin.badgeview, not served by Maven Central): draws the number in a
 * small red circle on the top right corner of the bound view, in the overlay of that view's parent.
 */
public class QBadgeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private boolean exactMode;
    private String text = "";

    public QBadgeView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        setBadgeTextSize(11, true);
    }

    /**
     * Outside exact mode, numbers over 99 show as "99+".
     */
    public void setExactMode(boolean exactMode) {
        this.exactMode = exactMode;
    }

    public void bindTarget(View target) {
        this.target = target;
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> place());
        place();
    }

    public void setBadgeTextSize(float size, boolean isDp) {
        paint.setTextSize(isDp ? size * getResources().getDisplayMetrics().density : size);
        place();
    }

    public void setBadgeNumber(int number) {
        text = !exactMode && number > 99 ? "99+" : String.valueOf(number);
        place();
    }

    /**
     * Removes the badge at once whatever animate is, unlike QBadgeView, which plays its dismiss
     * animation when animate is true.
     */
    public void hide(boolean animate) {
        ((ViewGroup) target.getParent()).getOverlay().remove(this);
    }

    private void place() {
        if (target == null) return;
        int height = (int) (paint.getTextSize() * 1.6f);
        int width = Math.max(height, (int) paint.measureText(text) + height / 2);
        layout(target.getRight() - width, target.getTop(), target.getRight(), target.getTop() + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(Color.RED);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, getWidth() / 2f, radius - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
