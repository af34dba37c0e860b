package com.telrenia.store;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telrenia.store";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 439;
  public static final String VERSION_NAME = "1.937.23";
  // Fields from build type: release
  public static final boolean IS_ANALYTICS_ENABLD = true;
  public static final boolean IS_LOGCAT_ENABLD = false;
  public static final boolean IS_CHUCK_ENABLED = false;
}
