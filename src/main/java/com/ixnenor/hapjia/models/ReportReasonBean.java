/*
 * Pairs a reason name with a public checked flag, false by default.
 */
package com.ixnenor.hapjia.models;

public class ReportReasonBean {
    public String name;
    public boolean checked;
}
