/*
 * Stream copying, directory sizing and directory emptying helpers; none of them closes streams or
 * throws, and failures show up as false or a smaller total.
 */
package com.fenvania.tunine.common.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件与流工具
 */
public class IOUtils {

    /**
     * 复制输入流到输出流
     *
     * @return 复制成功
     */
    public static boolean copyInputStream(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        int len;
        try {
            // Copies in 8 KB chunks until read returns -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            // Neither stream is closed here, on success or failure; the caller owns both.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文件夹大小(byte)
     */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or an I/O error, which counts as size 0.
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getDirSize(file) : file.length();
        }
        return size;
    }

    /**
     * 删除文件夹内的全部内容，保留文件夹本身
     *
     * @return 全部删除成功
     */
    public static boolean delFileUnRoot(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        boolean success = true;
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first, because deleting a non-empty directory fails; &= keeps
                // deleting after a failure but remembers it.
                success &= delFileUnRoot(file);
            }
            success &= file.delete();
        }
        return success;
    }
}
