/*
 * Process-wide helpers: a static holder for the application signature, a resolver for per-type
 * download folders under the app's external Documents directory, and a dotted version-number
 * comparison.
 */
package com.fenvania.tunine.common.app;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.fenvania.tunine.common.enums.file.DownloadType;
import com.fenvania.tunine.common.string.Strings;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class App {
    /**
     * Static, so one value is shared by the whole process; it stays null until setApkSign is
     * called.
     */
    private static String apkSign;

    /**
     * set application sign
     * @param apkSign 应用签名
     */
    public static void setApkSign(String apkSign) {
        App.apkSign = apkSign;
    }

    /**
     * get application sign
     * @return 应用签名
     */
    public static String getApkSign() {
        return apkSign;
    }

    /**
     * 应用外部存储中的 Documents 目录
     * @param ctx Context 安卓上下文环境对象
     * @return 应用外部目录
     */
    public static File getExternalFilesDir(Context ctx){
        return ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
    }

    /**
     * 生成文件完整存储路径
     * @param ctx Context 安卓上下文环境对象
     * @param t DownloadType 下载类型
     * @return 文件完整路径
     */
    public static String getAppSavePath(@NonNull Context ctx, DownloadType t) throws FileNotFoundException {
        File external_file_dir = getExternalFilesDir(ctx);
        // The subfolder comes from the download type; mkdirs creates any missing parents, and a
        // failed creation becomes FileNotFoundException instead of a returned path that does not
        // exist.
        File filepath = new File(external_file_dir, t.getFilepath());
        if (!filepath.exists()) {
            if (!filepath.mkdirs()) {
                throw new FileNotFoundException(filepath + " create error !");
            }
        }
        return filepath.getAbsolutePath();
    }

    /**
     * 比较版本号, contrast 是否大于 available 版本
     * @param available 可用版本号
     * @param contrast 比较版本号
     * @return 是否更新
     */
    public static boolean compareVersion(@NonNull String available, @NonNull String contrast) {
        if (Strings.isBlank(available) || Strings.isBlank(contrast)) {
            return false;
        }
        // Splitting on literal dots and dropping blank pieces makes "1..2" compare as 1.2; a piece
        // that is not an integer makes Integer.parseInt throw NumberFormatException.
        String[] availableParts = available.split("\\.");
        String[] contrastParts = contrast.split("\\.");
        List<String> aList = new ArrayList<>(), cList = new ArrayList<>();
        for (String s : availableParts) {
            if (!Strings.isBlank(s)) {
                aList.add(s);
            }
        }
        for (String s : contrastParts) {
            if (!Strings.isBlank(s)) {
                cList.add(s);
            }
        }
        // A missing part counts as 0, so 1.2 compares as 1.2.0.
        for (int i = 0; i < Math.max(cList.size(), aList.size()); i++) {
            String x = i < cList.size() ? cList.get(i) : "0";
            String y = i < aList.size() ? aList.get(i) : "0";
            int contrastNumber = Integer.parseInt(x);
            int availableNumber = Integer.parseInt(y);
            // The first differing part decides: available 1.2 against contrast 1.2.1 matches at
            // parts 0 and 1, then part 2 is 0 against 1, so the result is true.
            if (availableNumber > contrastNumber) {
                return false;
            }
            if (availableNumber < contrastNumber) {
                return true;
            }
        }
        // Equal versions, such as 1.0 against 1, end here and report no update.
        return false;
    }

}
