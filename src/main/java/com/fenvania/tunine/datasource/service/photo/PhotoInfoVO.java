/*
 * Holds image metadata: fingerprint, MIME type, main colour, colour model, byte size and pixel
 * dimensions. All fields are nullable boxed values with plain getters and setters, except that
 * width and height read as 0 when unset.
 */
package com.fenvania.tunine.datasource.service.photo;

import com.fenvania.tunine.datasource.service.BaseVO;

public class PhotoInfoVO extends BaseVO {
    /**
     * 文件指纹
     */
    private String fingerprint;

    /**
     * 图片类型（例如 jpg、png 等）
     */
    private String mimeType;

    /**
     * 图片中的主要颜色
     */
    private String primaryColor;

    /**
     * 颜色模式（例如 RGB表示红绿蓝、CMYK表示四分色印刷（青、洋红、黄、黑））
     */
    private String colorModel;

    /**
     * 图片大小(byte)
     */
    private Long size;

    /**
     * 图片宽度
     */
    private Integer width;

    /**
     * 图片高度
     */
    private Integer height;

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getColorModel() {
        return colorModel;
    }

    public void setColorModel(String colorModel) {
        this.colorModel = colorModel;
    }

    /**
     * Size is returned as stored and may be null, unlike width and height.
     */
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * A missing width reads as 0 rather than null, so callers that unbox it into an int, such as
     * PhotoStatusesVO.width, get 0 instead of an exception.
     */
    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Same rule as width: an unset height reads as 0, never null.
     */
    public Integer getHeight() {
        return height == null ? 0 : height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
