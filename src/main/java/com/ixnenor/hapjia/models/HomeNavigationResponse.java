/*
 * Holds one home navigation entry: an image, title and jumpUrl, plus int flags isTitle and
 * userLevel that read 0 when not set.
 */
package com.ixnenor.hapjia.models;

public class HomeNavigationResponse {
    private String bannerUrl;
    private int isTitle;
    private String jumpUrl;
    private String title;
    private int userLevel;
    public String getBannerUrl() { return bannerUrl; }
    public int getIsTitle() { return isTitle; }
    public String getJumpUrl() { return jumpUrl; }
    public String getTitle() { return title; }
    public int getUserLevel() { return userLevel; }
}
