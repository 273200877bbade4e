package com.evtanix.optimize;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database (hexin.db): the stock table the search uses (hx_stocklist), the search
 * history (hx_searchlog), read marks of news (hx_newslog) and table versions (hx_version: the
 * stock table's, ALL, starts at 0).
 * Database builds the SQL; this runs it.
 */
public class DatabaseAccess extends SQLiteOpenHelper {

    private static final String NAME = "hexin.db";
    private static final int VERSION = 1;

    public DatabaseAccess(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hx_stocklist (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, "
                + "name TEXT, pinyin TEXT, market TEXT, pinyin_key TEXT, code_key TEXT, "
                + "frequency INTEGER DEFAULT 0, market_order INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE hx_searchlog (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, "
                + "market TEXT, last_time INTEGER)");
        db.execSQL("CREATE TABLE hx_newslog (_id INTEGER PRIMARY KEY AUTOINCREMENT, seq INTEGER, "
                + "part TEXT, time INTEGER, flag INTEGER)");
        db.execSQL("CREATE TABLE hx_version (name TEXT PRIMARY KEY, version INTEGER)");
        db.execSQL("INSERT INTO hx_version (name, version) VALUES ('ALL', 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // one schema version so far
    }

    public void execute(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public Cursor query(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    /** A query on the stock table (the stock search). */
    public Cursor queryHexin(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    public int getVersion() {
        return getReadableDatabase().getVersion();
    }

    /** Number of stocks in the stock table. */
    public int getCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT count(_id) FROM hx_stocklist", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
