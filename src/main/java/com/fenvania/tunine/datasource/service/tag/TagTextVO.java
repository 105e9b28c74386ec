/*
 * One topic record: an id and text that callers can set, plus read-only stats, a cover, the last
 * title and an associated user.
 */
package com.fenvania.tunine.datasource.service.tag;

import com.fenvania.tunine.datasource.service.BaseVO;
import com.fenvania.tunine.datasource.service.user.UserVO;

/**
 * 话题；score为热度，count为图片数
 */
public class TagTextVO extends BaseVO {
    /**
     * Only the id and the text have setters; every other field has a getter alone.
     */
    private Long labelId;
    private String labelText;
    /**
     * The score and the count are Strings, so they need parsing before they are compared or
     * sorted. Compared as text, "9" would sort after "10".
     */
    private String score;
    private String count;
    private String cover;
    private String lastTitle;
    private UserVO from;

    public Long getLabelId() {
        return labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getScore() {
        return score;
    }

    public String getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public String getLastTitle() {
        return lastTitle;
    }

    public UserVO getFrom() {
        return from;
    }
}
