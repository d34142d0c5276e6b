/*
 * Carries a type string as an event; the type is fixed at construction.
 */
package com.ixnenor.hapjia.models;

public class HouseEvent {
    private String type;
    public HouseEvent(String type) { this.type = type; }
    public String getType() { return type; }
}
