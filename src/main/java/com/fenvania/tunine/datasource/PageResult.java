/*
 * A Result whose data is one page of items, plus paging counters.
 */
package com.fenvania.tunine.datasource;

import java.util.List;

/**
 * 分页结果：data为当前页数据
 */
public class PageResult<T> extends Result<List<T>> {
    private Long page; //当前页
    private Long pageCount; //总页数
    private Long total; //总条数

    public Long getPage() {
        return page;
    }

    public Long getPageCount() {
        return pageCount;
    }

    public Long getTotal() {
        return total;
    }

    /**
     * 已经是最后一页；缺少分页信息时也视为最后一页
     */
    public boolean hasFinish() {
        // Page 2 of 3 gives false; page 3 of 3, or a page past the count, gives true.
        return page == null || pageCount == null || page >= pageCount;
    }
}
