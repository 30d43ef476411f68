package com.common.lib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.common.lib";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://203.0.113.1:8080";
  public static final String BASE_URL2 = "https://203.0.113.2:8080";
  public static final String BD_LLE = "BeiDou_lle.lle";
  public static final String GALINEO_LLE = "GAL_lle.lle";
  public static final String GLONASS_LLE = "GLO_lle.lle";
  public static final String GPS_LLE = "GPS_lle.lle";
  public static final String QZSS_LLE = "QZSS_lle.lle";
}
