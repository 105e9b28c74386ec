/*
 * Keeps album information under three fixed keys in an MMKVCache built with timeout -1. The album
 * update info, the album collect data and the shown album each have their own key. Entries never
 * expire by time. Saving null removes the key rather than storing an empty value.
 */
package com.fenvania.tunine.datasource.cache.album;

import com.fenvania.tunine.datasource.cache.BaseCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.service.album.AlbumCollect;
import com.fenvania.tunine.datasource.service.album.AlbumVO;

public class AlbumCache extends BaseCache {

  public AlbumCache() {
    super(MMKVCache.get());
  }

  public AlbumVO getUpdateInfo() {
    return get("album_update_info", AlbumVO.class);
  }

  public void saveUpdateInfo(AlbumVO vo) {
    save("album_update_info", vo);
  }

  public void saveAlbumCollect(AlbumCollect collect) {
    save("album_album_collect", collect);
  }

  public AlbumCollect getAlbumCollect() {
    return get("album_album_collect", AlbumCollect.class);
  }

  public AlbumVO getShowInfo() {
    return get("album_show_info", AlbumVO.class);
  }

  public void setShowInfo(AlbumVO vo) {
    save("album_show_info", vo);
  }
}
