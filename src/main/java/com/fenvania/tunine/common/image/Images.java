/*
 * Resolves image references to full URLs, loads them into views through Glide, and registers
 * pictures and videos with the device media store. getPhotoURL builds a URL from a stored path
 * using the OSS prefix in the cached app config. glideUrl wraps that URL, and the string-based
 * load and blur methods pass it to Glide with full disk caching. Every Glide loader and
 * insertMediaPic first checks isAllow, so nothing starts for a null context or for a finishing or
 * destroyed activity. The media-store helpers choose, by API level, between inserting a row and
 * copying content into it, and inserting a row that points at the file path through DATA.
 * isLightColor classifies colors by weighted brightness.
 */
package com.fenvania.tunine.common.image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.io.IOUtils;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.datasource.cache.app.AppCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.service.app.AppConfigVO;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Objects;
import java.util.Random;

public class Images {

    /**
     * App config cache read by getPhotoURL; it is built lazily on the first call and then shared
     * by all later calls.
     */
    private static AppCache appCache;

    /**
     * Background drawables that randomPlaceholder picks from.
     */
    private static int[] placeholders = {
            R.drawable.background_blue,
            R.drawable.background_gold,
            R.drawable.background_darksalmon,
            R.drawable.background_pink,
            R.drawable.background_lightcoral,
            R.drawable.background_mediumaquamarine
    };

    /**
     * Turns an image reference into a loadable URL. Blank input gives an empty string, and
     * anything starting with "http" (so "https" too) comes back unchanged. Without a cached
     * config, the relative path is returned as it is.
     */
    public static String getPhotoURL(String img) {
        if (Objects.isNull(appCache)) appCache = AppCache.build(MMKVCache.get());

        if (Strings.isBlank(img)) return "";
        if (img.startsWith("http")) return img;

        AppConfigVO appConfig = appCache.get();
        if (Objects.isNull(appConfig)) return img;

        // The prefix is made to end with a slash, and a leading slash is stripped from the path,
        // so the join never doubles or drops the separator. For example, prefix "media" and img
        // "/a/b.jpg" give "media/a/b.jpg".
        String prefix = appConfig.getOss().getPrefix();
        if (!prefix.endsWith("/")) prefix += "/";

        if (img.startsWith("/"))
            img = img.substring(1);

        return prefix + img;
    }

    /**
     * Loads a remote or relative image with placeholder resource 0 and a cross-fade.
     */
    public static void load(Context context, String img, ImageView imageView) {
        Images.load(context, img, 0, imageView, true);
    }

    /**
     * A new Random is made on each call, and each of the six entries has the same chance of being
     * picked.
     */
    public static int randomPlaceholder() {
        return placeholders[new Random().nextInt(placeholders.length)];
    }

    public static void load(Context context, String img, int phResId, ImageView imageView) {
        Images.load(context, img, phResId, imageView, true);
    }

    /**
     * Decodes a local file as a Bitmap and hands it to a custom target instead of a view, so the
     * caller decides what to do with the result.
     */
    public static void load(Context context, File file, CustomTarget<Bitmap> target) {
        if (!isAllow(context)) return;

        Glide.with(context)
                .asBitmap()
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);
    }

    /**
     * Main string loader that the shorter overloads delegate to. crossFade only decides whether a
     * cross-fade transition is added; the source, cache policy and placeholder are the same on
     * both paths.
     */
    public static void load(Context context, String img, int phResId, ImageView imageView, boolean crossFade) {
        if (!isAllow(context)) return;

        if (crossFade) {
            Glide.with(context)
                    .load(glideUrl(img))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(phResId)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(glideUrl(img))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(phResId)
                    .into(imageView);
        }
    }

    /**
     * Resource-id counterpart of the string loaders, with cross-fade on by default.
     */
    public static void load(Context context, int resId, ImageView imageView) {
        Images.load(context, resId, imageView, true);
    }

    public static void load(Context context, int resId, ImageView imageView, boolean crossFade) {
        if (!isAllow(context)) return;

        if (crossFade) {
            Glide.with(context)
                    .load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * Wraps the resolved URL in a GlideUrl with an empty header set. A blank result gives null, so
     * a blank reference reaches Glide as a null model.
     */
    public static GlideUrl glideUrl(String img) {
        String photoURL = getPhotoURL(img);
        if (Strings.isBlank(photoURL))
            return null;

        return new GlideUrl(photoURL, new LazyHeaders.Builder().build());
    }

    /**
     * Loads a remote or relative image and blurs the bitmap with the given radius before display.
     */
    public static void blurLoad(Context context, String img, int radius, ImageView imageView) {
        if (!isAllow(context)) return;

        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new BlurTransformation(radius));
        // glideUrl resolves its argument again, so the value built here goes through getPhotoURL a
        // second time.
        String photoURL = getPhotoURL(img);
        Glide.with(context)
                .load(glideUrl(photoURL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(imageView);
    }

    /**
     * Blurred load of a drawable resource; unlike the string version, it adds no cross-fade.
     */
    public static void blurLoad(Context context, int resId, int radius, ImageView imageView) {
        if (!isAllow(context)) return;

        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new BlurTransformation(radius));
        Glide.with(context)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(transformation))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Passes the string straight to Glide without getPhotoURL, so it takes a local path or URI
     * string that needs no prefix.
     */
    public static void loadLocal(Context context, String img, ImageView imageView){
        if (!isAllow(context)) return;

        Glide.with(context)
                .load(img)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Copies a video into the shared media store: it inserts a row built by getVideoContentValues,
     * copies the bytes into it, then sets IS_PENDING to 0. Any exception, such as a null row uri
     * or a failed copy, is printed and gives false.
     */
    private static boolean saveVideoToAlbumAfterQ(Context context, String videoPath) {
        try {
            ContentResolver contentResolver = context.getContentResolver();

            File videoFile = new File(videoPath);

            ContentValues contentValues = getVideoContentValues(context, videoFile, System.currentTimeMillis());

            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

            // copyFileAfterQ writes only when both the device and the app's target SDK are Q or
            // later, and it deletes the source afterwards.
            copyFileAfterQ(context, contentResolver, videoFile, uri);

            // Clearing first makes the update change only IS_PENDING instead of rewriting the
            // other columns.
            contentValues.clear();
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(uri, contentValues, null, null);

            // Let the media scanner pick up the new entry
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean saveVideoToAlbumBeforeQ(Context context, String videoPath) {
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        File videoFile = new File(videoPath);

        File destFile = new File(appDir, context.getPackageName() + File.separator + videoFile.getName());

        FileInputStream fis = null;
        BufferedOutputStream bos = null;
        try {
            fis = new FileInputStream(videoFile);
            bos = new BufferedOutputStream(new FileOutputStream(destFile));

            // Copies in 1 KB chunks; read returns -1 at end of file, which ends the loop.
            byte[] buffer = new byte[1024];
            int readLen;
            while ((readLen = fis.read(buffer)) > 0) {
                bos.write(buffer, 0, readLen);
            }

            // Let the media scanner index the copied file
            MediaScannerConnection.scanFile(context, new String[]{destFile.getAbsolutePath()}, new String[]{"video/*"},
                    (path, uri) -> {
                    });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not the copy worked.
            try {
                if (fis != null) fis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Does nothing below Q, or when the app targets an SDK below Q; in that case the inserted row
     * gets no content and the source file stays.
     */
    private static void copyFileAfterQ(Context context, ContentResolver resolver, File videoFile, Uri uri) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                // Copy the file into the MediaStore entry, then remove the original
                OutputStream stream = resolver.openOutputStream(uri);
                Files.copy(videoFile.toPath(), stream);
                stream.close();
                // The source is removed only after the copy has finished and the stream is closed.
                videoFile.delete();
            }
        }
    }

    /**
     * Values for a Q-style insert. RELATIVE_PATH puts the file in DCIM/<package name>, and one
     * timestamp in milliseconds fills all three date columns (DATE_ADDED and DATE_MODIFIED in
     * seconds). SIZE comes from File.length(), which is 0 for a missing file.
     */
    public static ContentValues getVideoContentValues(Context context, File videoFile, long timestamp) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.Video.Media.SIZE, videoFile.length());

        return values;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public static boolean isLightColor(String color) {
        return isLightColor(Color.parseColor(color));
    }

    /**
     * Weights red, green and blue by 0.299, 0.587 and 0.114 and calls a color light when its
     * brightness is above about half. Gray 128 gives 1 - 128/255 ≈ 0.498, so it is light; gray 127
     * gives ≈ 0.502, so it is dark. Alpha is ignored.
     */
    public static boolean isLightColor(int color) {
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 < 0.5;
    }

    /**
     * Gate used before each Glide call and by insertMediaPic. A null context is refused, an
     * activity must be neither finishing nor destroyed, and any other context, such as the
     * application, passes.
     */
    private static boolean isAllow(Context context) {
        if (Objects.isNull(context))
            return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * inJustDecodeBounds reads only the image header, so the MIME type is found without allocating
     * pixels; outMimeType stays null when the file cannot be decoded.
     */
    public static String getMimeType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    /**
     * Adds an existing image or video file to the shared media store, choosing the method by API
     * level. It returns false for a refused context or a blank path; on Q and later it also
     * returns false for a missing file or a failed copy.
     */
    public static boolean insertMediaPic(Context context, String path, boolean isImage) {

        if (!isAllow(context)) return false;

        if (Strings.isBlank(path)) return false;

        File file = new File(path);

        if (isAndroidQ()) {

            if (!file.exists()) return false;

            try {
                // On Q and later, a video row is inserted with the file path only, and the method
                // returns true without checking the insert result.
                if (!isImage) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.VideoColumns.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, file.getName());
                    values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/*");
                    values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                    Uri external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver resolver = context.getContentResolver();
                    resolver.insert(external, values);
                    return true;
                } else {
                    // Insert the image entry and copy the file content into it
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues values = new ContentValues();
                    // From Q the media store refuses a DATA path; the row is named and the content copied
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(path));
                    values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // A null uri means the insert was refused, so the result is false; otherwise
                    // the result is whatever the stream copy returns.
                    if (uri != null && !Strings.isBlank(uri.toString())) {
                        try (OutputStream outputStream = resolver.openOutputStream(uri);
                             FileInputStream inputStream = new FileInputStream(file)) {
                            return IOUtils.copyInputStream(inputStream, outputStream);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when the copy throws or an exception escapes the branches above.
            return false;
        }

        // Below Q, rows point at the file through DATA, and a scan broadcast asks the scanner to
        // read it.
        if (isImage) {

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(path));
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));

        } else {

            ContentResolver contentResolver = context.getContentResolver();
            File videoFile = new File(path);
            // The overload without a context fills DATA with the absolute path instead of setting
            // RELATIVE_PATH.
            ContentValues contentValues = getVideoContentValues(videoFile, System.currentTimeMillis());
            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
        return true;
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Values for a path-based insert: the same columns as the overload that takes a context, but
     * DATA holds the file's absolute path and no RELATIVE_PATH is set. Dates and SIZE follow the
     * same rules.
     */
    public static ContentValues getVideoContentValues(File videoFile, long timestamp) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, videoFile.length());

        return values;
    }

}
