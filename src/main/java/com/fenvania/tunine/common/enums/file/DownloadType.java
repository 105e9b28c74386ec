/*
 * Has a single constant, PHOTO, whose directory name is photo.
 */
package com.fenvania.tunine.common.enums.file;

/**
 * 下载类型及其存储目录
 */
public enum DownloadType {
    PHOTO("photo");

    private final String filepath;

    DownloadType(String filepath) {
        this.filepath = filepath;
    }

    public String getFilepath() {
        return filepath;
    }
}
