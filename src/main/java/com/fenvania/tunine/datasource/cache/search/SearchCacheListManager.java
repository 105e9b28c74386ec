/*
 * Search history list of SearchHistory entries keyed by String, with a fixed cap of 20.
 */
package com.fenvania.tunine.datasource.cache.search;

import com.fenvania.tunine.datasource.cache.BaseListCacheManager;
import com.fenvania.tunine.datasource.service.search.SearchHistory;

public class SearchCacheListManager extends BaseListCacheManager<String, SearchHistory> {
    @Override
    public int getMaxLimit() {
        return 20;
    }

    /**
     * 新记录在头部, 超出上限时删除末尾最旧的一条
     */
    @Override
    protected int removeIndex(int size) {
        // With 21 entries this returns 20, the last slot.
        return size - 1;
    }
}
