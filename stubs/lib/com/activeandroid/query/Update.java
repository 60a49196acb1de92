// Stand-in for ActiveAndroid 3.1's query.Update: the library is not served; written from this app's calls.
package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Start of an update: {@code new Update(Type.class).set("col = ?", v).where("c = ?", w).execute()}.
 */
public final class Update {

    private final Class<? extends Model> type;

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    public Set set(String assignments, Object... values) {
        return new Set(type, assignments, values);
    }
}
