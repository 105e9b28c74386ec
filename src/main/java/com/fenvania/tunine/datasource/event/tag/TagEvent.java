/*
 * Event that carries one TagTextVO, given at construction and replaceable through the setter; it
 * has no other fields or logic.
 */
package com.fenvania.tunine.datasource.event.tag;

import com.fenvania.tunine.datasource.service.tag.TagTextVO;

public class TagEvent {
    private TagTextVO tagTextVO;

    public TagEvent(TagTextVO tagTextVO) {
        this.tagTextVO = tagTextVO;
    }

    public TagTextVO getTagTextVO() {
        return tagTextVO;
    }

    public void setTagTextVO(TagTextVO tagTextVO) {
        this.tagTextVO = tagTextVO;
    }
}
