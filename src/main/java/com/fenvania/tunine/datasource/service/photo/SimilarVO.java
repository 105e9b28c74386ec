package com.fenvania.tunine.datasource.service.photo;

/**
 * 相似图片
 */
public class SimilarVO extends PhotoStatusesVO {
}
