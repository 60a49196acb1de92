// Stand-in for part of ActiveAndroid 3.1 (the table description of a model class): the library is
// not served; written from this app's calls.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteProgram;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Table name and columns of one model class, read from its @Table and @Column annotations, and
 * the conversions between model fields (int, long, String), ContentValues, cursors and bound
 * statement parameters.
 */
public final class TableInfo {

    /** Primary key column every table gets; Model.getId() returns its value. */
    public static final String ID_COLUMN = "Id";

    private static final Map<Class<?>, TableInfo> INFOS = new LinkedHashMap<>();

    private final Class<? extends Model> type;
    private final String tableName;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        // A class without @Table fails here, where ActiveAndroid falls back to the class's simple
        // name.
        tableName = type.getAnnotation(Table.class).name();
        // Only the class's own fields are read, and an empty column name is kept as it is.
        // ActiveAndroid also walks the superclasses and uses the field name for an empty column
        // name.
        for (Field field : type.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                field.setAccessible(true);
                columns.put(column.name(), field);
            }
        }
    }

    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    public String getTableName() {
        return tableName;
    }

    String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(tableName)).append(" (")
                .append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            // Every field that is not a String becomes INTEGER here, while ActiveAndroid maps
            // float and double to REAL.
            sql.append(", ").append(quote(e.getKey())).append(e.getValue().getType() == String.class ? " TEXT" : " INTEGER");
        }
        return sql.append(')').toString();
    }

    public static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                Object v = e.getValue().get(model);
                String key = e.getKey();
                if (v == null) {
                    values.putNull(key);
                } else if (v instanceof Number) {
                    values.put(key, ((Number) v).longValue());
                } else {
                    values.put(key, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** A new model instance filled from the cursor's current row. */
    public <T extends Model> T fromCursor(Cursor cursor) {
        try {
            Constructor<? extends Model> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Model model = ctor.newInstance();
            int idIndex = cursor.getColumnIndex(ID_COLUMN);
            if (idIndex >= 0 && !cursor.isNull(idIndex)) {
                model.setId(cursor.getLong(idIndex));
            }
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int index = cursor.getColumnIndex(e.getKey());
                if (index >= 0) {
                    e.getValue().set(model, read(cursor, index, e.getValue().getType()));
                }
            }
            @SuppressWarnings("unchecked")
            T result = (T) model;
            return result;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + type.getName() + " from a row", e);
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) {
            return t.isPrimitive() ? 0 : null;                        // an int 0 widens to a long field
        }
        if (t == String.class) {
            return c.getString(i);
        }
        if (t == long.class || t == Long.class) {
            return c.getLong(i);
        }
        return c.getInt(i);
    }

    /** Binds each argument by its type to the statement's parameters 1..n. */
    public static void bindAll(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            int index = i + 1;
            if (v == null) {
                program.bindNull(index);
            } else if (v instanceof Number) {
                program.bindLong(index, ((Number) v).longValue());
            } else {
                program.bindString(index, v.toString());
            }
        }
    }
}
