package com.melmebex;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melmebex.ceo365";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ceo365";
    public static final int VERSION_CODE = 16;
    public static final String VERSION_NAME = "1.0.15";
}
