/*
 * Stores one SearchHotVO in the MMKV-backed cache under a single fixed key, so getKeywords returns
 * whatever saveKeywords last wrote; the constructor always binds to MMKVCache.get().
 */
package com.fenvania.tunine.datasource.cache.search;

import com.fenvania.tunine.datasource.cache.BaseCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.service.search.SearchHotVO;

public class SearchCache extends BaseCache {
    public SearchCache() {
        super(MMKVCache.get());
    }

    public SearchHotVO getKeywords() {
        return get("key_search_s",SearchHotVO.class);
    }

    public void saveKeywords(SearchHotVO hotVO) {
        save("key_search_s",hotVO);
    }
}
