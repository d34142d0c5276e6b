package com.ixnenor.hapjia.http;

public class Constants {

    /**
     * 服务器路径
     */
    public static final String H5_BASE_URL = "https://app.shop.example/jhh5/#/pages/";
    /**
     * Retrofit requires a base URL ending in "/". Relative paths are then appended after
     * "ixnenor/".
     */
    public static final String BASE_URL = System.getProperty("hapjia.base_url", "https://app.shop.example/ixnenor/");

    /**
     * 隐私协议
     */
    public static final String PRIVACYAGREEMENT = H5_BASE_URL + "privacyagreement/privacyagreement";
    /**
     * 平台协议
     */
    public static final String PLATFORMAGREEMENT = H5_BASE_URL + "platformagreement/platformagreement";
    /**
     * 服务协议
     */
    public static final String SERVICEAGREEMENT = H5_BASE_URL + "serviceagreement/serviceagreement";

}
