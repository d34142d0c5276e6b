/*
 * Holds integral as a double, a code String and an int smallStatus that reads 0 when not set.
 */
package com.ixnenor.hapjia.models;

public class PayInfoResponse {
    private double integral;
    private String code;
    private int smallStatus;
    public double getIntegral() { return integral; }
    public String getCode() { return code; }
    public int getSmallStatus() { return smallStatus; }
}
