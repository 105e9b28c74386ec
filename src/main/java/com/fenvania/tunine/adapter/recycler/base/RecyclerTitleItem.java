/*
 * Data of one titled block in a recycler list: a title, a detail text, an optional button with its
 * click listener, and a nested list given as an adapter and a layout manager. The four content
 * values are fixed at construction. Button, background, title color, margin and padding are
 * optional and keep their default of null or 0 until set. setMargin and setPadding set all four
 * sides at once, while top and bottom padding can also be set alone, overriding what setPadding
 * gave those sides.
 */
package com.fenvania.tunine.adapter.recycler.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerTitleAdapter的数据：标题、描述、按钮和内嵌列表；边距单位dp，颜色和背景为0时不设置
 */
public class RecyclerTitleItem {
    private final String title;
    private final String detail;
    /**
     * Adapter of the nested list, meant to be used together with layoutManager below.
     */
    private final RecyclerView.Adapter adapter;
    private final RecyclerView.LayoutManager layoutManager;

    /**
     * 按钮文字为空时不显示按钮
     */
    private String btnText;
    /**
     * Null unless setBtnClick is called.
     */
    private View.OnClickListener btnClick;

    private int bgColor;
    private int bgRes;
    private int titleColor;

    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public RecyclerTitleItem(String title, String detail, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.title = title;
        this.detail = detail;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public View.OnClickListener getBtnClick() {
        return btnClick;
    }

    public void setBtnClick(View.OnClickListener btnClick) {
        this.btnClick = btnClick;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getBgRes() {
        return bgRes;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    /**
     * 四边外边距
     */
    public void setMargin(int margin) {
        // A chained assignment: setMargin(8) makes all four margins 8.
        marginLeft = marginTop = marginRight = marginBottom = margin;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * 四边内边距
     */
    public void setPadding(int padding) {
        // For example, setPadding(4) followed by setPaddingTop(12) leaves top 12 and the other
        // sides 4.
        paddingLeft = paddingTop = paddingRight = paddingBottom = padding;
    }
}
