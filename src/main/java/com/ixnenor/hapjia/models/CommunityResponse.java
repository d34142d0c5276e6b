/*
 * Holds a community's id and name, read through getters only.
 */
package com.ixnenor.hapjia.models;

public class CommunityResponse {
    private String id;
    private String name;
    public String getId() { return id; }
    public String getName() { return name; }
}
