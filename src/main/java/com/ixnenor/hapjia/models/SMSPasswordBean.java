/*
 * Holds phone, verificationCode and passwd, each with a getter and setter; none is checked or
 * required, and each is null until set.
 */
package com.ixnenor.hapjia.models;

public class SMSPasswordBean {
    private String phone;
    private String verificationCode;
    private String passwd;
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getVerificationCode() { return verificationCode; }
    public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
    public String getPasswd() { return passwd; }
    public void setPasswd(String passwd) { this.passwd = passwd; }
}
