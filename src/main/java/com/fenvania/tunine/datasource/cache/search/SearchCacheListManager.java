package com.fenvania.tunine.datasource.cache.search;

import com.fenvania.tunine.datasource.cache.BaseListCacheManager;
import com.fenvania.tunine.datasource.service.search.SearchHistory;

/**
 * Search history keeps at most 20 entries.
 */
public class SearchCacheListManager extends BaseListCacheManager<String, SearchHistory> {
    @Override
    public int getMaxLimit() {
        return 20;
    }
}
