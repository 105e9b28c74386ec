/*
 * Keeps three favorites records in a shared key-value cache, each under its own fixed key: the
 * current favorites, an edit draft and a local favorites list. Both FavoritesVO setters treat null
 * as a request to delete that key rather than store null. The local list setter has no null branch
 * and passes its argument straight to save.
 */
package com.fenvania.tunine.datasource.cache.favorites;

import com.fenvania.tunine.datasource.cache.BaseCache;
import com.fenvania.tunine.datasource.cache.ICache;
import com.fenvania.tunine.datasource.service.favorites.CacheFavoritesList;
import com.fenvania.tunine.datasource.service.favorites.FavoritesVO;

public class FavoritesCache extends BaseCache {
    public FavoritesCache(ICache cache) {
        super(cache);
    }

    /**
     * Passing null clears the current favorites entry, so callers can reset it without a separate
     * remove method.
     */
    public void saveThis(FavoritesVO data) {
        if (data == null) {
            remove("this_favorites");
            return;
        }
        save("this_favorites", data);
    }

    public FavoritesVO get() {
        return get("this_favorites", FavoritesVO.class);
    }

    public void saveEditCache(FavoritesVO favoritesVO) {
        if (favoritesVO == null) {
            remove("this_edit_favorites");
            return;
        }
        save("this_edit_favorites", favoritesVO);
    }

    public FavoritesVO getEditCache() {
        return get("this_edit_favorites", FavoritesVO.class);
    }

    public void saveLocalFavorites(CacheFavoritesList vo) {
        save("this_local_favorites", vo);
    }

    public CacheFavoritesList getLocalFavorites() {
        return get("this_local_favorites", CacheFavoritesList.class);
    }
}
