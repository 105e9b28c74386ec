/*
 * Data for the top of the home feed: a title, the navigation cards and an unread count. It has
 * getters only, and nothing in the class assigns its fields.
 */
package com.fenvania.tunine.datasource.service.feed;

import com.fenvania.tunine.adapter.recycler.main.push.NavigationItem;

import java.util.List;

/**
 * 首页顶部：标题、导航卡片和未读消息数
 */
public class PushFeedVO {
    private String headerTitle;
    private List<NavigationItem> headerItems;
    /**
     * Boxed and nullable, so check it before unboxing.
     */
    private Integer unread;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public List<NavigationItem> getHeaderItems() {
        return headerItems;
    }

    public Integer getUnread() {
        return unread;
    }
}
