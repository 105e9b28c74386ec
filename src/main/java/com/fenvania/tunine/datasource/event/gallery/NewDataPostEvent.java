/*
 * Event that carries a list of gallery items, a selected position and an optional position-change
 * callback. With the empty or one-argument constructor, select stays 0. listener stays null unless
 * set, so a receiver must check it before calling it.
 */
package com.fenvania.tunine.datasource.event.gallery;

import com.fenvania.tunine.platform.gallery.GalleryItem;

import java.util.List;

public class NewDataPostEvent {
    private int select;
    /**
     * The wildcard type accepts a list of any GalleryItem subtype, but through this field items
     * can only be read, not added.
     */
    private List<? extends GalleryItem> dataList;
    private onPositionChangeListener listener;

    public NewDataPostEvent() {

    }

    public NewDataPostEvent(List<? extends GalleryItem> dataList) {
        this.dataList = dataList;
    }

    public NewDataPostEvent(List<? extends GalleryItem> dataList, int select) {
        this.dataList = dataList;
        this.select = select;
    }

    public onPositionChangeListener getListener() {
        return listener;
    }

    public void setListener(onPositionChangeListener listener) {
        this.listener = listener;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public List<? extends GalleryItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<? extends GalleryItem> dataList) {
        this.dataList = dataList;
    }


    /**
     * Callback that gets a position and the GalleryItem at that position; this event only stores
     * it and never calls it.
     */
    public interface onPositionChangeListener {
        void onChange(int position, GalleryItem data);
    }
}
