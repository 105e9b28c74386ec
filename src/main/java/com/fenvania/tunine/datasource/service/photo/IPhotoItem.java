/*
 * Lets a list element hand back its BaseVO data and name the PhotoItem layout it should be drawn
 * with.
 */
package com.fenvania.tunine.datasource.service.photo;

import com.fenvania.tunine.datasource.service.BaseVO;

public interface IPhotoItem {
    BaseVO baseVO();

    PhotoItem item();
}
