/*
 * Blurs a bitmap by copying its pixels into one int array, running the box blur over every row and
 * then every column three times, and writing the array into an ARGB_8888 bitmap from Glide's pool.
 * Passes work in place, so each column pass sees the output of the row pass before it. Equality,
 * hash and disk cache key depend only on the radius.
 */
package com.fenvania.tunine.common.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs the image with three passes of a box blur of the given radius in pixels, which comes close
 * to a gaussian blur.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.fenvania.tunine.common.image.BlurTransformation";

    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth(), height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            blur(pixels, width, height, 1, width);
            // Columns: step width inside a column, 1 between column starts.
            blur(pixels, height, width, width, 1);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Box blur along `lines` lines of `length` pixels: `step` apart inside a line, `lineStep`
     * between the starts of lines. Pixels past the ends repeat the edge pixel.
     */
    private void blur(int[] pixels, int length, int lines, int step, int lineStep) {
        // A copy of the line, since the loop below overwrites pixels the window still needs.
        int[] line = new int[length];
        int size = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) line[i] = pixels[start + i * step];
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Seeds the window for i = 0 with clamped indices; radius 2 sums line[0] three
                // times plus line[1] and line[2].
                int c = line[Math.min(Math.max(i, 0), length - 1)];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < length; i++) {
                pixels[start + i * step] = (a / size) << 24 | (r / size) << 16 | (g / size) << 8 | b / size;
                // Slides the window: adds the pixel radius + 1 ahead and drops the one radius
                // behind, both clamped to the ends; each channel average above truncates.
                int in = line[Math.min(i + radius + 1, length - 1)], out = line[Math.max(i - radius, 0)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Same ID plus radius, so Glide caches one result per radius.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
