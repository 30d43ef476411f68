package com.bradavex.truefreesports;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bradavex.truefreesports";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.0.4.1";
  public static final String BASE_URL2 = "https://203.0.113.10:8080";
  public static final String BD_LLE = "https://storage.example/AGPS/lle_bds.lle";
  public static final String GLONASS_LLE = "https://storage.example/AGPS/lle_glo.lle";
  public static final String GPS_LLE = "https://storage.example/AGPS/lle_gps.lle";
  public static final String GALINEO_LLE = "https://storage.example/AGPS/lle_gal.lle";
  public static final String QZSS_LLE = "https://storage.example/AGPS/lle_qzss.lle";
}
