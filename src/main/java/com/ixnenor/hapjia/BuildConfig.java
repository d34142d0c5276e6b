package com.ixnenor.hapjia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixnenor.hapjia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.6";
  public static final String BASE_URL = "https://app.service.example/ixnenor/";
  public static final String H5_BASE_URL = "https://app.service.example/jhh5/#/pages/";
  public static final String WE_CHAT_APPID = "YOUR_WECHAT_APP_ID";
}
