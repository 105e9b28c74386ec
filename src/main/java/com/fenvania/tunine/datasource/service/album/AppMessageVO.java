/*
 * Read-only message data filled by Gson. Both times stay strings rather than Date, so callers
 * parse them themselves; every getter may return null if the field was missing.
 */
package com.fenvania.tunine.datasource.service.album;

import com.fenvania.tunine.datasource.service.BaseVO;

/**
 * 应用消息（推荐、横幅）；时间格式yyyy-MM-dd HH:mm:ss，mark为HTML
 */
public class AppMessageVO extends BaseVO {
    private String title;
    private String detail;
    private String cover;
    private String mark;
    private String effectiveTime;
    private String failureTime;
    private String contentURL;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getCover() {
        return cover;
    }

    public String getMark() {
        return mark;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public String getContentURL() {
        return contentURL;
    }
}
