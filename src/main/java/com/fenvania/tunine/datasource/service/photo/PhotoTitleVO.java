/*
 * A header row in a photo list that reports the title kind through IPhotoItem, so it can sit in
 * the same list as photo rows.
 */
package com.fenvania.tunine.datasource.service.photo;

import com.fenvania.tunine.datasource.service.BaseVO;

import java.util.List;

/**
 * 图片列表中的标题行
 */
public class PhotoTitleVO extends BaseVO implements IPhotoItem {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public BaseVO baseVO() {
        // Returns itself, since it already extends BaseVO.
        return this;
    }

    @Override
    public PhotoItem item() {
        return PhotoItem.ITEM_TITLE;
    }
}
