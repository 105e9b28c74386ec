/*
 * Serializable list manager of UserInfoVO entries keyed by Long. Its constructor sets the cap to
 * 100 through setMaxLimit instead of overriding getMaxLimit.
 */
package com.fenvania.tunine.datasource.cache.user;

import com.fenvania.tunine.datasource.cache.BaseListCacheManager;
import com.fenvania.tunine.datasource.service.user.UserInfoVO;

import java.io.Serializable;

public class CacheUserManager extends BaseListCacheManager<Long, UserInfoVO> implements Serializable {
    public CacheUserManager() {
        setMaxLimit(100);
    }
}
