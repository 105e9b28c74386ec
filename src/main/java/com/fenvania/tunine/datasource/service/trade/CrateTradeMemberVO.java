/*
 * Holds what TradeService.createMember returns inside a Result: a qrcode URL, a cash total and a
 * trade number, all as strings. Here totalCash is a String, while MemberPricePlanVO keeps its
 * totalCash as a Long.
 */
package com.fenvania.tunine.datasource.service.trade;

public class CrateTradeMemberVO {
    private String qrcodeUrl;
    private String totalCash;
    private String tradeNo;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(String totalCash) {
        this.totalCash = totalCash;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
