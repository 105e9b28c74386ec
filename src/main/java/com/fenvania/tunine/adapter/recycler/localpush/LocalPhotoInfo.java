/*
 * Extends the photo info object with user-entered fields for a local photo before it is published,
 * all set through plain setters.
 */
package com.fenvania.tunine.adapter.recycler.localpush;

import com.fenvania.tunine.datasource.service.photo.PhotoInfoVO;

import java.util.List;

/**
 * 待发表的本地图片：图片信息加上标题、描述、本地路径和标签
 */
public class LocalPhotoInfo extends PhotoInfoVO {
    private String title;
    private String detail;
    private String path;
    /**
     * Stays null until setTags is called.
     */
    private List<String> tags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
