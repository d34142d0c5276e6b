/*
 * Holds fullUrl, the one String, read through its getter.
 */
package com.ixnenor.hapjia.models;

public class UpdateImgResponse {
    private String fullUrl;
    public String getFullUrl() { return fullUrl; }
}
