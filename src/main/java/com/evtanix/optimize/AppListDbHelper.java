/*
 * Opens applist.db at schema version 1 and, on first creation, makes two single-column tables of
 * app names, white_list and white_list_1. It checks for existing tables through sqlite_master
 * before creating them. insertApp only ever writes to white_list.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppListDbHelper extends SQLiteOpenHelper
{
    /**
     * Names and column definitions are paired by index, so both arrays must keep the same length
     * and order.
     */
    private String[] tableNames = { "white_list", "white_list_1" };
    private String[] tableSchemas = { "(appname TEXT NOT NULL)", "(appname TEXT NOT NULL)" };

    public AppListDbHelper(Context context) {
        super(context, "applist.db", null, 1);
    }

    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2)
    {
    }

    public void onCreate(SQLiteDatabase db)
    {
        // As soon as hasAllTables reports any table missing, CREATE TABLE runs for every name in
        // the array.
        if ( !hasAllTables(db) ) {
            int i = 0;
            for ( i = 0; i < tableNames.length; i++ ) {
                StringBuilder schema = new StringBuilder("CREATE TABLE ");
                schema.append(tableNames[i]).append(tableSchemas[i]);
                db.execSQL(schema.toString());
            }
        }
    }

    /**
     * Returns false at the first table whose name does not appear exactly once in sqlite_master. A
     * null cursor or an empty result counts as present.
     */
    public boolean hasAllTables(SQLiteDatabase appDB)
    {
        for (String tableName : tableNames ) {
            String sql = "select count(type) from sqlite_master where type='table' and name in " + "('" + tableName
                    + "')";
            Cursor cursor = appDB.rawQuery(sql, null);
            if (cursor != null) {
                if ((cursor.moveToFirst()) && (cursor.getInt(0) != 1)) {
                    cursor.close();
                    return false;
                }
                cursor.close();
            }
        }
        return true;
    }

    public void insertApp(SQLiteDatabase appDB, String appname)
    {
        String sql = "INSERT INTO white_list values (?)";
        // The name is bound as a parameter. String.valueOf turns a null appname into the text
        // "null", so the NOT NULL column still accepts it.
        appDB.execSQL(sql, new Object[] { String.valueOf(appname) });
    }
}
