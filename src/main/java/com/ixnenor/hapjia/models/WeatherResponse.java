/*
 * Holds a weather reading's temp, icon and h5Url, all Strings read through getters.
 */
package com.ixnenor.hapjia.models;

public class WeatherResponse {
    private String temp;
    private String icon;
    private String h5Url;
    public String getTemp() { return temp; }
    public String getIcon() { return icon; }
    public String getH5Url() { return h5Url; }
}
