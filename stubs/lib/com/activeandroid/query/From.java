// Stand-in for ActiveAndroid 3.1's query.From: the library is not served; written from this app's calls.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The table part of a Select or Delete, with its where clause (its values bound as parameters)
 * and, for a Select, its order.
 */
public final class From {

    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** Adds a condition; several where calls must all hold. Each ? takes the next argument. */
    public From where(String clause, Object... values) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        args.addAll(Arrays.asList(values));
        return this;
    }

    public From orderBy(String order) {
        orderBy = order;
        return this;
    }

    /**
     * Runs the statement. A Select returns the matching rows as new model objects; a Delete
     * removes the matching rows and returns an empty list.
     */
    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.of(type);
        StringBuilder sql = new StringBuilder(delete ? "DELETE FROM " : "SELECT * FROM ")
                .append(TableInfo.quote(info.getTableName()));
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        final Object[] bound = args.toArray();
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        List<T> result = new ArrayList<>();
        if (delete) {
            SQLiteStatement statement = db.compileStatement(sql.toString());
            try {
                TableInfo.bindAll(statement, bound);
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
            // A Delete returns an empty list here, unlike ActiveAndroid, which returns null and
            // also notifies the content resolver that the table changed.
            return result;
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        Cursor cursor = db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                TableInfo.bindAll(query, bound);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql.toString(), null, null);
        try {
            while (cursor.moveToNext()) {
                T model = info.fromCursor(cursor);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
