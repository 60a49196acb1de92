// Stand-in for ActiveAndroid 3.1's Model: the library is not served; written from this app's calls.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base of a class whose @Column fields are stored as one row of its @Table. The row's primary key
 * is kept here (column "Id"); subclasses need a no-argument constructor to be read back.
 */
public abstract class Model {

    private Long mId;

    public final Long getId() {
        return mId;
    }

    final void setId(long id) {
        mId = id;
    }

    /**
     * Inserts the row when this object has no id yet (and keeps the new id), else updates the row
     * with its id.
     */
    public final void save() {
        // Returns nothing, unlike ActiveAndroid's save, which returns the row id.
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (mId == null) {
            mId = db.insertOrThrow(TableInfo.quote(info.getTableName()), null, info.toValues(this));
        } else {
            db.update(TableInfo.quote(info.getTableName()), info.toValues(this), TableInfo.ID_COLUMN + " = ?",
                    new String[]{String.valueOf(mId)});
        }
    }
}
