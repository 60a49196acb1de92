/*
 * Build constants: build type, distribution channel, package name, debug flag, and version code
 * and name.
 */
package com.taltevex.xinhunbaoapp;

public final class AppConfig {

	public static final String buildType = "release";
    public static final String channel = "ali";
    public static final String packageName = "com.taltevex.xinhunbaoapp";
    /**
     * Boolean.parseBoolean("true") yields true.
     */
    public static final boolean debug = Boolean.parseBoolean("true");
    public static final int versionCode = 1;
    public static final String versionName = "V1.0.0.1_20170119_release";

}
