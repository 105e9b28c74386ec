/*
 * Holds paging input for a query and clamps it only on read: the setters store any value,
 * including null, and the getters apply the limits.
 */
package com.fenvania.tunine.datasource.service;

import java.io.Serializable;

public class BaseQuery implements Serializable {
    private Integer page;
    private Integer pageSize;

    // 未设置或非正数时返回0
    public Integer getPage() {
        return this.page != null && this.page > 0 ? this.page : 0;
    }

    // 仅接受1~50, 否则默认20
    public Integer getPageSize() {
        // For example, a page size of 0, 51 or null reads back as 20, while 50 stays 50.
        return this.pageSize != null && this.pageSize > 0 && this.pageSize <= 50 ? this.pageSize : 20;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
