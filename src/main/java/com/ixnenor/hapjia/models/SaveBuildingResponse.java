/*
 * Holds a single id String, read through its getter.
 */
package com.ixnenor.hapjia.models;

public class SaveBuildingResponse {
    private String id;
    public String getId() { return id; }
}
