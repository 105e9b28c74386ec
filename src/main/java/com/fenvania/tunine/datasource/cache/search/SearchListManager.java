/*
 * List manager for SearchHotVO entries keyed by String, with a fixed cap of 50. It keeps the base
 * class's removal index instead of overriding it.
 */
package com.fenvania.tunine.datasource.cache.search;

import com.fenvania.tunine.datasource.cache.BaseListCacheManager;
import com.fenvania.tunine.datasource.service.search.SearchHotVO;

public class SearchListManager extends BaseListCacheManager<String, SearchHotVO> {
    @Override
    public int getMaxLimit() {
        return 50;
    }
}
