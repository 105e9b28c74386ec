/*
 * Carries one price plan id as the request body of TradeService.createMember; with no no-arg
 * constructor, it is always built with that id, which may be null.
 */
package com.fenvania.tunine.datasource.service.trade;

public class CrateTradeMemberDTO {
    private Long pricePlanId;

    public Long getPricePlanId() {
        return pricePlanId;
    }

    public void setPricePlanId(Long pricePlanId) {
        this.pricePlanId = pricePlanId;
    }

    public CrateTradeMemberDTO(Long pricePlanId) {
        this.pricePlanId = pricePlanId;
    }
}
