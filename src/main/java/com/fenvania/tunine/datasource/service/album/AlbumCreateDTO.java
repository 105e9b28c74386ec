/*
 * Write-only request body: fields have setters but no getters and are read by Gson; fields left
 * unset stay null, and a Gson without serializeNulls, like the shared one, leaves them out.
 */
package com.fenvania.tunine.datasource.service.album;

/**
 * 创建、修改、删除专辑
 */
public class AlbumCreateDTO {
    private Long albumId;
    private String albumName;
    private String albumDetail;
    private String cover;

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumDetail(String albumDetail) {
        this.albumDetail = albumDetail;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
