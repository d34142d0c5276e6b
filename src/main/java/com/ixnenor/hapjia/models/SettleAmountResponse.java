/*
 * Holds beSettle as a String, read through its getter only.
 */
package com.ixnenor.hapjia.models;

public class SettleAmountResponse {
    private String beSettle;
    public String getBeSettle() { return beSettle; }
}
