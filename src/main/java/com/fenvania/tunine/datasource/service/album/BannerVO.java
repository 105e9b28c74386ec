package com.fenvania.tunine.datasource.service.album;

/**
 * Description  横幅信息
 */
public class BannerVO extends AppMessageVO {
}
