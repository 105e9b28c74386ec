/*
 * Holds the values one CreateSettingAdapter row shows; the adapter reads every getter on each bind
 * and treats unset fields as hidden parts. The constructors cover common combinations of left
 * icon, title, detail and click listener. The section labels and the right icon can only be set
 * through setters.
 */
package com.fenvania.tunine.adapter.recycler.setting;

import android.view.View;

public class CreateSettingItem {

    private String segmentation;

    private String bottomSegmentation;

    private View.OnClickListener clickListener;

    /**
     * Drawable resource id for the left icon; the default of 0 hides the icon.
     */
    private int leftIcon;

    private String title;

    /**
     * Kept as CharSequence so spanned text reaches the row with its styling; only null hides the
     * value view.
     */
    private CharSequence detail;

    /**
     * Either a local file path or a remote address; CreateSettingAdapter picks the loader by
     * checking whether the path names an existing file.
     */
    private String rightIcon;

    public CreateSettingItem() {
    }

    /**
     * A literal null as the third argument matches both this constructor and the String detail
     * one, so such a call needs a cast to compile.
     */
    public CreateSettingItem(int leftIcon, String title, View.OnClickListener clickListener) {
        this.leftIcon = leftIcon;
        this.title = title;
        this.clickListener = clickListener;
    }

    public CreateSettingItem(int leftIcon, String title, String detail) {
        this.leftIcon = leftIcon;
        this.title = title;
        this.detail = detail;
    }

    public CreateSettingItem(int leftIcon, String title, CharSequence detail, View.OnClickListener clickListener) {
        this.leftIcon = leftIcon;
        this.title = title;
        this.detail = detail;
        this.clickListener = clickListener;
    }

    public CreateSettingItem(int leftIcon, String title) {
        this.leftIcon = leftIcon;
        this.title = title;
    }

    public String getSegmentation() {
        return segmentation;
    }

    public void setSegmentation(String segmentation) {
        this.segmentation = segmentation;
    }

    public String getBottomSegmentation() {
        return bottomSegmentation;
    }

    public void setBottomSegmentation(String bottomSegmentation) {
        this.bottomSegmentation = bottomSegmentation;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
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

    public String getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(String rightIcon) {
        this.rightIcon = rightIcon;
    }
}
