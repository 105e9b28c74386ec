/*
 * Describes one gallery entry; extending Serializable lets it be stored in a Bundle, as
 * GalleryShowFragment does.
 */
package com.fenvania.tunine.platform.gallery;

import java.io.Serializable;

public interface GalleryItem extends Serializable {
    String getClassName();

    String title();

    String detail();

    int width();

    int height();

    String coverURL();

    String url();

    String mimeType();

    String fileKey();
}
