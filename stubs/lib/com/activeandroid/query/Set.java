// Stand-in for ActiveAndroid 3.1's query.Set: the library is not served; written from this app's calls.
package com.activeandroid.query;

import android.database.sqlite.SQLiteStatement;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The assignments of an Update and its where clause; all values are bound as parameters, the
 * assignments' first.
 */
public final class Set {

    private final Class<? extends Model> type;
    private final String assignments;
    private final List<Object> args = new ArrayList<>();
    private String where;

    Set(Class<? extends Model> type, String assignments, Object[] values) {
        this.type = type;
        this.assignments = assignments;
        args.addAll(Arrays.asList(values));
    }

    public Set where(String clause, Object... values) {
        where = where == null ? "(" + clause + ")" : where + " AND (" + clause + ")";
        args.addAll(Arrays.asList(values));
        return this;
    }

    /** Runs the update; without where every row is changed. */
    public void execute() {
        String table = TableInfo.quote(TableInfo.of(type).getTableName());
        String sql = "UPDATE " + table + " SET " + assignments + (where != null ? " WHERE " + where : "");
        SQLiteStatement statement = ActiveAndroid.getDatabase().compileStatement(sql);
        try {
            TableInfo.bindAll(statement, args.toArray());
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
