/*
 * Search history entry built on the hot-search record; the keywords go straight to the parent
 * constructor.
 */
package com.fenvania.tunine.datasource.service.search;

/**
 * 搜索记录
 */
public class SearchHistory extends SearchHotVO {

    public SearchHistory() {
    }

    public SearchHistory(String keywords) {
        super(keywords);
    }
}
