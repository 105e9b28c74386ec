/*
 * Reuses the setting item for a menu entry, passing the icon, title and listener straight to it.
 */
package com.fenvania.tunine.adapter.recycler.user;

import android.view.View;

import com.fenvania.tunine.adapter.recycler.setting.CreateSettingItem;

/**
 * “我的”页菜单项
 */
public class CurrentUserMenuItem extends CreateSettingItem {

    public CurrentUserMenuItem(int icon, String title, View.OnClickListener clickListener) {
        super(icon, title, clickListener);
    }

    /**
     * Exposes the parent's left icon under the name this menu uses.
     */
    public int getIcon() {
        return getLeftIcon();
    }
}
