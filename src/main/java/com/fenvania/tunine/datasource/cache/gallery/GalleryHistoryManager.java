/*
 * Keeps a capped history of PhotoStatusesVO entries keyed by Long, and its capacity depends on the
 * logged-in user's VIP status.
 */
package com.fenvania.tunine.datasource.cache.gallery;

import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.datasource.cache.BaseListCacheManager;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;

public class GalleryHistoryManager extends BaseListCacheManager<Long, PhotoStatusesVO> {
    @Override
    public int getMaxLimit() {
        // A new CurrentUserCache is read on each call, so a login or VIP change shows up at the
        // next limit check. With no user, or an expire time that Times.hasVip rejects, the limit
        // is 10; otherwise it is 50.
        CurrentUserCache cache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO current = cache.getCurrent();
        if (current != null && Times.hasVip(current.getVipExpireTime())) {
            return 50;
        }
        return 10;
    }

    @Override
    protected int removeIndex(int size) {
        // Picks the last position, so size 11 gives index 10, the same tail choice the search
        // history makes.
        return size - 1;
    }
}
