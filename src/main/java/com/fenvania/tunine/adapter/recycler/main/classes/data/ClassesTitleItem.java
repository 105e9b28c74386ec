/*
 * Title and gravity are fixed by the constructor; detail has a getter but is not assigned by the
 * constructor.
 */
package com.fenvania.tunine.adapter.recycler.main.classes.data;

/**
 * 发现页顶部的标题行；gravity为描述的对齐方式
 */
public class ClassesTitleItem {
    private final String title;
    private String detail;
    private final int gravity;

    public ClassesTitleItem(String title, int gravity) {
        this.title = title;
        this.gravity = gravity;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public int getGravity() {
        return gravity;
    }
}
