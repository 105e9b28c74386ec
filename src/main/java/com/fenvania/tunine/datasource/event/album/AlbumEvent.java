/*
 * Event object carrying one AlbumVO. The value is given at construction and can be replaced
 * through the setter; the class has no other state.
 */
package com.fenvania.tunine.datasource.event.album;

import com.fenvania.tunine.datasource.service.album.AlbumVO;

public class AlbumEvent {
    private AlbumVO albumVO;

    public AlbumEvent(AlbumVO albumVO) {
        this.albumVO = albumVO;
    }

    public AlbumVO getAlbumVO() {
        return albumVO;
    }

    public void setAlbumVO(AlbumVO albumVO) {
        this.albumVO = albumVO;
    }
}
