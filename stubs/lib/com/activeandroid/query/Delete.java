// Stand-in for ActiveAndroid 3.1's query.Delete: the library is not served; written from this app's calls.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Start of a delete: {@code new Delete().from(Type.class).where(..).execute()}; without where
 * every row goes.
 */
public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
