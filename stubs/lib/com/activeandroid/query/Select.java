// Stand-in for ActiveAndroid 3.1's query.Select: the library is not served; written from this app's calls.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Start of a query that reads whole rows: {@code new Select().from(Type.class)...execute()}.
 */
public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
