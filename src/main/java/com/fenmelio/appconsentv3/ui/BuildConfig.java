package com.fenmelio.appconsentv3.ui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.fenmelio.appconsentv3.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodPremium";
  public static final int VERSION_CODE = 2010;
  public static final String VERSION_NAME = "2.0.10";
  // Field from product flavor: prod
  public static final String FLAVOR_environment = "prod";
  // Field from product flavor: premium
  public static final String FLAVOR_cmp = "premium";
}
