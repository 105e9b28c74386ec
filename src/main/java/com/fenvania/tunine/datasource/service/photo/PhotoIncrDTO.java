/*
 * Request body holding one photo id; GalleryActivity's incr() fills it and sends it.
 */
package com.fenvania.tunine.datasource.service.photo;

/**
 * 图片浏览数加一
 */
public class PhotoIncrDTO {
    private Long photoStatusesId;

    public void setPhotoStatusesId(Long photoStatusesId) {
        this.photoStatusesId = photoStatusesId;
    }
}
