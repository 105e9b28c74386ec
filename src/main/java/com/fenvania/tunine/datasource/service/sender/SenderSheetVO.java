/*
 * One share-sheet entry: display text, a URL and the handler run on click. It has getters only,
 * and nothing here assigns the fields.
 */
package com.fenvania.tunine.datasource.service.sender;

import android.view.View;

/**
 * 分享面板的一项
 */
public class SenderSheetVO {
    private String title;
    private String detail;
    private String url;
    /**
     * Holds an Android View listener, so this object refers to UI code and is not plain data.
     */
    private View.OnClickListener clickListener;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getUrl() {
        return url;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
