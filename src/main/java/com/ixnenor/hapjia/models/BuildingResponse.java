package com.ixnenor.hapjia.models;

public class BuildingResponse {
    private String id;
    private String name;
    public String getId() { return id; }
    public String getName() { return name; }
    // the picker shows each option's text
    @Override public String toString() { return name; }
}
