/*
 * Read-only data of one navigation card: the four string fields have getters only, so they are
 * filled from outside these methods.
 */
package com.fenvania.tunine.adapter.recycler.main.push;

/**
 * 首页顶部导航卡片，点击打开link
 */
public class NavigationItem {
    private String title;
    private String detail;
    private String cover;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }
}
