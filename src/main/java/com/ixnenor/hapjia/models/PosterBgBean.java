/*
 * Holds one logoImageUrl String, read through its getter only.
 */
package com.ixnenor.hapjia.models;

public class PosterBgBean {
    private String logoImageUrl;
    public String getLogoImageUrl() { return logoImageUrl; }
}
