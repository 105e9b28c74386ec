/*
 * Ends on its own with RESULT_OK or error code 96, and never with RESULT_CANCELED, unlike uCrop's
 * screen, which the user can leave without cropping. The user also cannot move, scale or rotate
 * the frame here, so the cut is always the centred one that crop computes.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop, not served by Maven Central), without a
 * screen: on a worker thread it decodes each picked image (turned upright by its EXIF orientation),
 * cuts the centre to the options' aspect ratio (free-style, or no ratio, keeps it whole), writes it
 * as JPEG and finishes with the result extras PictureSelector reads.
 */
public class UCropActivity extends Activity {

    public static final int ALL = 3;

    private static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread(() -> {
            Intent result;
            int resultCode = RESULT_OK;
            try {
                result = cropAll();
            } catch (Exception e) {
                result = new Intent().putExtra(UCrop.EXTRA_PREFIX + ".Error", e);
                resultCode = RESULT_ERROR;
            }
            Intent data = result;
            int code = resultCode;
            runOnUiThread(() -> {
                setResult(code, data);
                finish();
            });
        }).start();
    }

    private Intent cropAll() throws Exception {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ArrayList<String> dataSource = getIntent().getStringArrayListExtra(UCrop.EXTRA_DATA_SOURCE);
        if (dataSource == null || dataSource.size() <= 1) {
            int[] crop = crop(getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI), new File(output.getPath()));
            return new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_PREFIX + ".ImageWidth", crop[0])
                    .putExtra(UCrop.EXTRA_PREFIX + ".ImageHeight", crop[1])
                    .putExtra(UCrop.EXTRA_PREFIX + ".OffsetX", crop[2])
                    .putExtra(UCrop.EXTRA_PREFIX + ".OffsetY", crop[3])
                    .putExtra(UCrop.EXTRA_PREFIX + ".CropAspectRatio", crop[0] / (float) crop[1]);
        }
        // 多张时逐张裁剪到 output 所在目录, 结果为 JSON 数组
        JSONArray results = new JSONArray();
        File directory = new File(output.getPath()).getParentFile();
        for (int i = 0; i < dataSource.size(); i++) {
            String path = dataSource.get(i);
            File file = new File(directory, "CROP_" + i + "_" + output.getLastPathSegment());
            int[] crop = crop(path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path)), file);
            results.put(new JSONObject().put("outPutPath", file.getAbsolutePath())
                    .put("imageWidth", crop[0]).put("imageHeight", crop[1])
                    .put("offsetX", crop[2]).put("offsetY", crop[3])
                    .put("aspectRatio", crop[0] / (double) crop[1]));
        }
        return new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, results.toString());
    }

    /**
     * Returns {width, height, offsetX, offsetY} of the cut, in the decoded image.
     */
    private int[] crop(Uri source, File destination) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // 过大的图按 2 的幂缩小解码, 长边不超过 4096
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 4096) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("cannot decode " + source);
        int degrees;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight(), x = 0, y = 0;
        float ratioX = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        if (ratioX > 0 && ratioY > 0 && !getIntent().getBooleanExtra(UCrop.EXTRA_FREE_STYLE_CROP, false)) {
            if (width * ratioY > height * ratioX) {
                int cropWidth = Math.round(height * ratioX / ratioY);
                x = (width - cropWidth) / 2;
                width = cropWidth;
            } else {
                int cropHeight = Math.round(width * ratioY / ratioX);
                y = (height - cropHeight) / 2;
                height = cropHeight;
            }
            bitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
        }
        try (OutputStream out = new FileOutputStream(destination)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out);
        }
        return new int[]{width, height, x, y};
    }
}
