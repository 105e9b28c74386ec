/*
 * Request body set only through the constructor; with no accessors its fields are read by Gson,
 * and the list is stored by reference.
 */
package com.fenvania.tunine.datasource.service.album;

import java.util.List;

/**
 * 把图片移动到另一个专辑
 */
public class ShiftAlbumDTO {
    private Long albumId;
    private List<Long> photoStatusesIds;

    public ShiftAlbumDTO(Long albumId, List<Long> photoStatusesIds) {
        this.albumId = albumId;
        this.photoStatusesIds = photoStatusesIds;
    }
}
