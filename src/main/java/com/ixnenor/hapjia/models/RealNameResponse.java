/*
 * Holds a user's realName and idCard Strings, read-only here.
 */
package com.ixnenor.hapjia.models;

public class RealNameResponse {
    private String realName;
    private String idCard;
    public String getRealName() { return realName; }
    public String getIdCard() { return idCard; }
}
