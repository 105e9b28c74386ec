/*
 * Computes the height of an image in a waterfall grid. The image is drawn at half the screen width
 * and scaled by its aspect ratio, then clamped to between one third and two thirds of the screen
 * width.
 */
package com.fenvania.tunine.common.device;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class Screens {

    public static int waterfallHeightWeight(Context context, int imageWidth, int imageHeight) {
        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        int halfScreenWidth = screenWidth / 2;

        float widthDifference = halfScreenWidth / ((float) imageWidth);
        // 50 * (400/200) = 50 * 2 = 100 = target image view height;
        int height = (int) (widthDifference * imageHeight);

        // Example: on a screen 1080 wide, half is 540, min is 360 and max is 720. A 400x600 image
        // scales by 1.35 to 810, so it returns 720. A zero imageWidth makes the ratio infinite,
        // which casts to Integer.MAX_VALUE and gives max.
        int min = screenWidth / 3;
        int max = 2 * min;

        if (height <= min) {
            return min;
        } else if (height < max) {
            return height;
        } else {
            return max;
        }
    }
}
