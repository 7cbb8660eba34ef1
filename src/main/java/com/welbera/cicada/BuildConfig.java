package com.welbera.cicada;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welbera.cicada";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 74;
  public static final String VERSION_NAME = "1.0.9";
}
