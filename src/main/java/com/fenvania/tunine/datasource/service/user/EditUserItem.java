/*
 * One editable profile row with its label, its current value and the handler run on click. It has
 * getters only.
 */
package com.fenvania.tunine.datasource.service.user;

import android.view.View;

/**
 * 编辑资料的一行：名称和值
 */
public class EditUserItem {
    private String name;
    private String value;
    private View.OnClickListener clickListener;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
