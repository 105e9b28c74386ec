/*
 * Two orders, NORMAL and NEW, with no fields or values attached.
 */
package com.fenvania.tunine.common.enums.statuses;

/**
 * 图片列表排序
 */
public enum StatusesSort {
    NORMAL,
    NEW
}
