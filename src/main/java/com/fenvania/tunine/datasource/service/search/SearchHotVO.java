/*
 * Holds one hot search keyword and how often it was searched, both as strings. The no-argument
 * constructor leaves both null, the one-argument form sets only the keyword, and the two-argument
 * form sets both.
 */
package com.fenvania.tunine.datasource.service.search;

public class SearchHotVO {
    /**
     * 关键词
     */
    private String keywords;
    /**
     * 搜索次数
     */
    private String searchCount;

    public SearchHotVO() {
    }

    public SearchHotVO(String keywords) {
        this.keywords = keywords;
    }

    public SearchHotVO(String keywords, String searchCount) {
        this.keywords = keywords;
        this.searchCount = searchCount;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(String searchCount) {
        this.searchCount = searchCount;
    }
}
