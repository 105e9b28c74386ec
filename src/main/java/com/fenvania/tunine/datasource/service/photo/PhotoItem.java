/*
 * Names the two layouts a list element can use: a title row or a photo.
 */
package com.fenvania.tunine.datasource.service.photo;

public enum PhotoItem {
    /**
     * 标题布局
     */
    ITEM_TITLE,

    /**
     * 图片布局
     */
    ITEM_PHOTO;
}
