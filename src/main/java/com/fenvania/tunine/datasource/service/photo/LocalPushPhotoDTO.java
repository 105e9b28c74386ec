/*
 * Request body for publishing photos that have already been uploaded: an album id plus one entry
 * per photo, each with its text, tags and stored file key. Both levels are filled through setters
 * only.
 */
package com.fenvania.tunine.datasource.service.photo;

import java.util.List;

/**
 * 发表已上传的本地图片
 */
public class LocalPushPhotoDTO {
    private Long albumId;
    /**
     * One element per photo to publish; the list reference is kept, not copied.
     */
    private List<PhotoInfo> photoInfos;

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public void setPhotoInfos(List<PhotoInfo> photoInfos) {
        this.photoInfos = photoInfos;
    }

    /**
     * 单张图片；filepath为上传后的文件key
     */
    public static class PhotoInfo {
        private String title;
        private String detail;
        private List<String> tags;
        private String filepath;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }
    }
}
