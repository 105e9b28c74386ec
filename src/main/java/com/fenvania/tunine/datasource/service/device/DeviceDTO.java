/*
 * Setter-only request body describing the device; each field is read by Gson reflection, and any
 * field never set stays null and is left out of the JSON by a Gson without serializeNulls.
 */
package com.fenvania.tunine.datasource.service.device;

/**
 * 设备信息
 */
public class DeviceDTO {
    private String board;
    private String model;
    private String product;
    private String brand;
    private String release;
    private String devId;
    private String display;
    private String bootLoader;
    private String hardware;
    /**
     * Boxed Integer rather than int, so the SDK fields can stay null and be omitted instead of
     * being sent as 0.
     */
    private Integer sdkInt;
    private Integer preViewSdkInt;

    public void setBoard(String board) {
        this.board = board;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setBootLoader(String bootLoader) {
        this.bootLoader = bootLoader;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setSdkInt(Integer sdkInt) {
        this.sdkInt = sdkInt;
    }

    public void setPreViewSdkInt(Integer preViewSdkInt) {
        this.preViewSdkInt = preViewSdkInt;
    }
}
