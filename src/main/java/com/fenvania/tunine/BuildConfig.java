package com.fenvania.tunine;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.fenvania.tunine";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.1.1";
}
