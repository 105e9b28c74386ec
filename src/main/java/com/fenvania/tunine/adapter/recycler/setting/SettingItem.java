/*
 * Holds the values one SettingAdapter row shows, with constructors for common combinations of
 * title, detail, icon and click listener and setters for everything else. Unset strings and an
 * icon resource of 0 leave their views hidden. A null listener leaves the row with no click
 * action.
 */
package com.fenvania.tunine.adapter.recycler.setting;

import android.view.View;

import java.io.Serializable;

public class SettingItem implements Serializable {

    private String bottomSegmentation;

    private String segmentation;

    private String title;

    /**
     * Kept as CharSequence so spanned text keeps its styling; SettingAdapter hides the value when
     * it is null or blank.
     */
    private CharSequence detail;

    /**
     * Used only when iconRes is 0; it may be a local file path or a remote address.
     */
    private String iconUrl;

    private int iconRes;

    /**
     * Set to true by default, so only the three-argument title/detail constructor or the setter
     * turns the right-side view off.
     */
    private boolean showRightIcon = true;

    private View.OnClickListener clickListener;

    public SettingItem() {
    }

    public SettingItem(String title) {
        this.title = title;
    }

    public SettingItem(String title, int iconRes, View.OnClickListener clickListener) {
        this.title = title;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }

    /**
     * A literal null as the second argument matches both this constructor and the String detail
     * one, so it needs a cast to compile.
     */
    public SettingItem(String title, View.OnClickListener clickListener) {
        this.title = title;
        this.clickListener = clickListener;
    }

    public SettingItem(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    /**
     * Differs from the (String, int, OnClickListener) constructor only in the icon's type: a
     * String is taken as a path or address, an int as a resource id.
     */
    public SettingItem(String title, String iconUrl, View.OnClickListener clickListener) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.clickListener = clickListener;
    }

    public SettingItem(String title, String detail, boolean showRightIcon) {
        this.title = title;
        this.detail = detail;
        this.showRightIcon = showRightIcon;
    }

    public String getBottomSegmentation() {
        return bottomSegmentation;
    }

    public void setBottomSegmentation(String bottomSegmentation) {
        this.bottomSegmentation = bottomSegmentation;
    }

    public String getSegmentation() {
        return segmentation;
    }

    public void setSegmentation(String segmentation) {
        this.segmentation = segmentation;
    }

    public boolean isShowRightIcon() {
        return showRightIcon;
    }

    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CharSequence getDetail() {
        return detail;
    }

    public void setDetail(CharSequence detail) {
        this.detail = detail;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
