/*
 * Carries an event type set at construction and an int wxPayResultType that can be set afterwards
 * and reads 0 until then.
 */
package com.ixnenor.hapjia.models;

public class MessageEvent {
    private String type;
    private int wxPayResultType;
    public MessageEvent(String type) { this.type = type; }
    public String getType() { return type; }
    public int getWxPayResultType() { return wxPayResultType; }
    public void setWxPayResultType(int wxPayResultType) { this.wxPayResultType = wxPayResultType; }
}
