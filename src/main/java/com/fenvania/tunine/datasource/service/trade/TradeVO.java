/*
 * Order record with read-only fields: number, description, status code and message, creation time
 * and amount.
 */
package com.fenvania.tunine.datasource.service.trade;

import com.fenvania.tunine.datasource.service.BaseVO;

/**
 * 订单；tradeStatus为0时未支付，totalCash单位分
 */
public class TradeVO extends BaseVO {
    private String tradeNo;
    private String tradeDetail;
    /**
     * Boxed and nullable; unboxing a null status throws, so check it first.
     */
    private Integer tradeStatus;
    /**
     * Display text for the status, kept apart from the numeric code.
     */
    private String tradeStatusMsg;
    private String createdTime;
    /**
     * Amount in the smallest unit as a Long; 1999 means 19.99, so divide by 100 for display.
     */
    private Long totalCash;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeDetail() {
        return tradeDetail;
    }

    public Integer getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeStatusMsg() {
        return tradeStatusMsg;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public Long getTotalCash() {
        return totalCash;
    }
}
