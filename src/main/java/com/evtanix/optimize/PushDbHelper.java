package com.evtanix.optimize;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The push message store (push.db): table push_message, one row per received push. */
public class PushDbHelper extends SQLiteOpenHelper {

    public PushDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS push_message (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "content TEXT, stockcode TEXT, seq TEXT, importance INTEGER, type INTEGER, "
                + "flag INTEGER, time TEXT, pushid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS push_message");
        onCreate(db);
    }
}
