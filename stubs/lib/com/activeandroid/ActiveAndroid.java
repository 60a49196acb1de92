// Stand-in for ActiveAndroid 3.1's ActiveAndroid: the library is not served; written from this app's calls.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database, makes a table for every registered model class and hands out
 * the database and its transactions.
 */
public final class ActiveAndroid {

    private static SQLiteOpenHelper sHelper;
    private static SQLiteDatabase sDatabase;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(final Configuration configuration) {
        // A second initialize closes and reopens the database here; ActiveAndroid ignores the call
        // once it is initialized.
        if (sHelper != null) {
            dispose();
        }
        Cache.setContext(configuration.getContext());
        sHelper = new SQLiteOpenHelper(configuration.getContext(), Configuration.DATABASE_NAME, null,
                Configuration.DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made in onOpen, so a model class added later gets its table too
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                if (db.isReadOnly()) {
                    return;
                }
                for (Class<? extends Model> type : configuration.getModelClasses()) {
                    db.execSQL(TableInfo.of(type).createTableSql());
                }
            }

            // Empty here; ActiveAndroid runs its SQL migration scripts from assets on an upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        sDatabase = sHelper.getWritableDatabase();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return sDatabase;
    }

    public static synchronized void dispose() {
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = null;
        sDatabase = null;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
