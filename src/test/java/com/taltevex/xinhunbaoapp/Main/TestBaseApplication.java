/*
 * Switches SoLoader to test mode before BaseApplication.onCreate, which runs next and would
 * otherwise look for native libraries.
 */
package com.taltevex.xinhunbaoapp.Main;

import com.facebook.soloader.SoLoader;

/**
 * BaseApplication under Robolectric: Fresco's SoLoader has no native library folder on a JVM.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
