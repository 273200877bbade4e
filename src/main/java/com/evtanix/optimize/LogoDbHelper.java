/*
 * Manages logo.db at schema version 5, which holds one logos table of named, versioned logo blobs
 * with a begin and end date. Any version change drops that table with all its rows and recreates
 * it empty.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class LogoDbHelper extends SQLiteOpenHelper implements BaseColumns
{
    public LogoDbHelper(Context context) {
        super(context, "logo.db", null, 5);
    }

    public void onCreate(SQLiteDatabase db)
    {
        // The CREATE runs in a transaction. An SQLException is printed and swallowed, so the
        // transaction ends without committing and the table stays absent.
        db.beginTransaction();
        try {
            db.execSQL("CREATE TABLE logos (_id"
                + " integer primary key autoincrement,logoname"
                + " text,logoversion integer,begindate date,enddate"
                + " date,logocontext blob);");
            db.setTransactionSuccessful();
        } catch (SQLException localSQLException) {
            localSQLException.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS logos");
        onCreate(db);
    }
}
