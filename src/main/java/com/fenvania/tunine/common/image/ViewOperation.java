/*
 * Wraps one root view, either inflated from a layout or passed in, and sets text, text color and
 * backgrounds on its children by id. The static helpers run scale animations around a view's
 * center. loopScale chains a 2-second shrink and a 5-second grow that keep starting each other.
 */
package com.fenvania.tunine.common.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

public class ViewOperation {

    private Context context;

    private int layoutId;

    private View rootView;

    /**
     * Inflates with a null parent, so the layout's root gets no parent layout params until it is
     * added somewhere.
     */
    public ViewOperation(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.rootView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Wraps an existing view; context and layoutId stay unset.
     */
    public ViewOperation(View rootView) {
        this.rootView = rootView;
    }

    public static ViewOperation layout(Context context, int layoutId) {
        return new ViewOperation(context, layoutId);
    }

    public static ViewOperation view(View rootView) {
        return new ViewOperation(rootView);
    }

    public View getView(){
        return rootView;
    }

    /**
     * The id must name a TextView under rootView; another view type throws ClassCastException, and
     * a missing id throws NullPointerException.
     */
    public void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    public void setTextColor(int id, int color) {
        ((TextView) rootView.findViewById(id)).setTextColor(color);
    }

    public void setBackgroundResource(int id, int resId){
        rootView.findViewById(id).setBackgroundResource(resId);
    }

    public interface OnScaleExecListener {
        void onAnimationStop(Animation animation);
    }

    /**
     * Grows the view from normal size to 1.4 times over 5 seconds around its center, and fillAfter
     * keeps the enlarged state at the end. listener must be non-null, because onAnimationEnd calls
     * it.
     */
    public static void small2BigScale(View view, OnScaleExecListener listener) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.4f, 1, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(5 * 1000);
        scaleAnimation.setFillAfter(true);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationStop(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(scaleAnimation);
    }

    /**
     * Reverse of small2BigScale over 2 seconds: the view starts at 1.4 times and returns to normal
     * size.
     */
    public static void scale(View view, OnScaleExecListener listener) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.4f, 1, 1.4f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(2 * 1000);
        scaleAnimation.setFillAfter(true);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationStop(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(scaleAnimation);
    }

    /**
     * Each end callback starts the next animation, so one cycle lasts 7 seconds and the loop never
     * stops by itself. It begins with the shrink, so the view first jumps to 1.4 times its size.
     */
    public static void loopScale(View view) {
        scale(view, new OnScaleExecListener() {
            @Override
            public void onAnimationStop(Animation animation) {
                small2BigScale(view, new OnScaleExecListener() {
                    @Override
                    public void onAnimationStop(Animation animation) {
                        loopScale(view);
                    }
                });
            }
        });
    }

}
