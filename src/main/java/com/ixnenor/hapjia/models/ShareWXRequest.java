/*
 * Holds int shareType and type plus title, url, description and shareImage Strings, all public.
 */
package com.ixnenor.hapjia.models;

public class ShareWXRequest {
    public int shareType;
    public int type;
    public String title;
    public String url;
    public String description;
    public String shareImage;
}
