/*
 * Immutable event object carrying a single position, set once in the constructor.
 */
package com.fenvania.tunine.datasource.event.gallery;

/**
 * 大图浏览切换到position
 */
public class GalleryChangeEvent {
    private final int position;

    public GalleryChangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
