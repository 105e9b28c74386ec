/*
 * Describes one entry of the plan list that TradeService.getPricePlanList returns inside a Result.
 * Plan id, total cash and renewal time are Long values, while detail, effective date and failure
 * time are plain strings, so any date parsing is left to the code that reads them. Every field
 * starts null and stays null when the reply leaves it out.
 */
package com.fenvania.tunine.datasource.service.trade;

public class MemberPricePlanVO {

    private String detail;
    private Long planId;
    /**
     * A Long here, so copying it into CrateTradeMemberVO's String totalCash needs an explicit
     * conversion.
     */
    private Long totalCash;
    private Long renewalTime;
    private String effectiveDate;
    private String failureTime;

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Long getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(Long totalCash) {
        this.totalCash = totalCash;
    }

    public Long getRenewalTime() {
        return renewalTime;
    }

    public void setRenewalTime(Long renewalTime) {
        this.renewalTime = renewalTime;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }
}
