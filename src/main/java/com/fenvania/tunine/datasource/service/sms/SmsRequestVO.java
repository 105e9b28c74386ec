/*
 * Holds the SMS id that comes back in the Result of an SMS send call.
 */
package com.fenvania.tunine.datasource.service.sms;

public class SmsRequestVO {
    public String smsId;

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }
}
