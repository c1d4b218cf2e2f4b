package com.jaltanor.xspqsy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jaltanor.xspqsy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor_vivo";
  public static final int VERSION_CODE = 658;
  public static final String VERSION_NAME = "2.0.4";
  public static final String APP_CHANNEL_ID = "vivo";
  public static final String API_SERVER_URL = System.getProperty("api.server.url", "http://api.appvendor.example");
  public static final String APP_NAME = "示例视频去水印";
  public static final String WEBSITE_URL = "http://www.appvendor.example";
}
