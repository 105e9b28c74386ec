/*
 * Request body of UserService.loginSms, holding the device description, phone number, verification
 * code and sms id. Every field is null until set, and the setters store values without any checks.
 */
package com.fenvania.tunine.datasource.service.user;

import com.fenvania.tunine.datasource.service.device.DeviceDTO;

public class UserSmsLoginDTO {

    private DeviceDTO mobile;
    private String verifyCode;
    private String phoneNumber;
    private String smsId;

    public DeviceDTO getMobile() {
        return mobile;
    }

    public void setMobile(DeviceDTO mobile) {
        this.mobile = mobile;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
