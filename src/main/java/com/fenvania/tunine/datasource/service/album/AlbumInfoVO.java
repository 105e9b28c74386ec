package com.fenvania.tunine.datasource.service.album;

/**
 * 专辑详情
 */
public class AlbumInfoVO extends AlbumVO {
}
