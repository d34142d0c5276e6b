/*
 * Holds a scanned code's result as public Strings, type and shopId among them.
 */
package com.ixnenor.hapjia.models;

public class ScanCodeResponse {
    public String type;
    public String shopId;
    public String ticketName;
    public String shopName;
    public String voucherRemark;
}
