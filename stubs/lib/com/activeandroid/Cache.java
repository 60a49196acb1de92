// Stand-in for ActiveAndroid 3.1's Cache: the library is not served; written from this app's calls.
package com.activeandroid;

import android.content.Context;

/**
 * Holds the application context that {@link ActiveAndroid#initialize(Configuration)} was given.
 */
public final class Cache {

    /**
     * Unlike ActiveAndroid's Cache, keeps no database or entity cache.
     */
    private static Context sContext;

    private Cache() {
    }

    /** The application context, or null before ActiveAndroid.initialize. */
    public static Context getContext() {
        return sContext;
    }

    static void setContext(Context context) {
        sContext = context;
    }
}
