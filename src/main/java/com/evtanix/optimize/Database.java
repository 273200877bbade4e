/*
 * Wraps a DatabaseAccess with the SQL for the local stock list, the per-market version table, the
 * search history and the news log. Each statement is built as a string, with values quoted by
 * sqlLiteral and column names by sqlIdentifier. The statement is then run through execute, or
 * returned as a Cursor that the caller must close. syncStockList applies row changes to
 * hx_stocklist, checks them against a checksum and advances hx_version. recordSearch and
 * recordSearchWithMarket feed the hx_searchlog rows that the getRecentSearches queries read, and
 * insertNews keeps hx_newslog capped per part.
 */
package com.evtanix.optimize;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.evtanix.plat.android.HexinApplication;

public class Database {
    private static final int[] marketCodes = { 0x11, 0x12, 0x13, 0x14, 0x21, 0x22, 0x23, 0x24, 0x90, 0x92 };

    /**
     * Backing accessor for every statement; it is set once in the constructor and never reassigned
     * here.
     */
    private DatabaseAccess database;

    public Database(DatabaseAccess databaseaccess) {
        database = databaseaccess;
    }

    public int getDbVersion() {
        return database.getVersion();
    }

    public int getDbCount() {
        return database.getCount();
    }

    /**
     * Returns the highest version in hx_version. It returns -1 when the table is empty, when the
     * maximum is NULL, or when the query or Integer.parseInt fails; a failure is only logged.
     */
    public int getMaxVersion() {
        int i = -1;
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("select max(version) from hx_version;");
        try {
            Cursor cursor = queryCursor(stringbuffer.toString());
            if (cursor != null && cursor.moveToFirst()) {
                String s = cursor.getString(0);
                if (s != null) {
                    i = Integer.parseInt(s);
                }
            } else {
                i = -1;
            }
            closeCursor(cursor);
        } catch (Exception exception) {
            if (exception != null) {
                Logger.logDebugRemote("AM_DATAARCHIVING", (new StringBuilder("DatabaseService_getMaxVersion:info="))
                        .append(exception.getMessage()).toString(), true);
            }
        }
        return i;
    }

    /**
     * Applies one batch of row changes to hx_stocklist. columns[0] and rows[j][0] hold the
     * operation marker, so the column loops start at index 1. For example, columns {op,code,name}
     * with row {+,600000,X} build INSERT INTO hx_stocklist("code","name") VALUES ('600000','X'),
     * while the marker - builds a DELETE whose WHERE matches every data column. l is the expected
     * checksum, s the market and i the version stored at the end.
     */
    public void syncStockList(long l, String s, String[] columns, String[][] rows, int i) {
        // A null columns or rows array, or an empty batch, leaves the table, the sync flag and the
        // version untouched.
        if (columns == null || rows == null || rows.length == 0) {
            return;
        }
        StringBuffer stringbuffer = new StringBuffer();
        int j = 0;
        try {
            do {
                if (j >= rows.length) {
                    break;
                }
                stringbuffer.setLength(0);
                if ("+".equals(rows[j][0])) {
                    stringbuffer.append("INSERT INTO ").append("hx_stocklist").append("(");
                    for (int k = 1; k < columns.length; k++) {
                        stringbuffer.append(sqlIdentifier(columns[k]));
                        if (k < columns.length - 1) {
                            stringbuffer.append(",");
                        }
                    }

                    stringbuffer.append(") VALUES (");
                    for (int l1 = 1; l1 < columns.length; l1++) {
                        stringbuffer.append(sqlLiteral(rows[j][l1]));
                        if (l1 < columns.length - 1) {
                            stringbuffer.append(",");
                        }
                    }

                    stringbuffer.append(")");
                } else if ("-".equals(rows[j][0])) {
                    stringbuffer.append("DELETE FROM ").append("hx_stocklist").append(" WHERE ");
                    for (int i1 = 1; i1 < columns.length; i1++) {
                        stringbuffer.append(sqlIdentifier(columns[i1])).append(" = ");
                        stringbuffer.append(sqlLiteral(rows[j][i1]));
                        if (i1 < columns.length - 1) {
                            stringbuffer.append(" and ");
                        }
                    }

                    stringbuffer.append("");
                    // rows[j][1], the first data column, is the value passed to clear the cached
                    // symbol for the deleted row.
                    RequestDispatcher.clearSymbolCache(rows[j][1]);
                }
                database.execute(stringbuffer.toString());
                j++;
            } while (true);
            // Once every row has run, the concatenated codes of market s go through
            // ColorUtil.checksum and are compared with l. The result is stored as the per-market
            // flag key_all_sync_stocklist_<s>, so a mismatch is recorded while the rows already
            // applied stay in place.
            if (ColorUtil.checksum(queryStockCodes(s)) == l) {
                PreferenceStore.putBoolean(HexinApplication.getInstance(), "is_all_sync_stocklist", "key_all_sync_stocklist_"
                        + s, true);
            } else {
                PreferenceStore.putBoolean(HexinApplication.getInstance(), "is_all_sync_stocklist", "key_all_sync_stocklist_"
                        + s, false);
            }
        } catch (Exception exception) {
            // Any exception while applying rows or checking the checksum returns here, so the
            // version below is only advanced after a complete pass.
            return;
        }
        // A null or empty market skips the version update entirely.
        if (s != null && !"".equals(s)) {
            updateVersion(s, i);
        }
    }

    /**
     * Concatenates the codes of one market, or of all stocks when s is null, empty or ALL, in
     * ascending code order with no separator. For example, codes 000001 and 600000 give
     * 000001600000. The result is an empty string when nothing matches or the query fails.
     */
    private String queryStockCodes(String s) {
        StringBuilder stringbuilder = new StringBuilder();
        StringBuffer stringbuffer = new StringBuffer();
        if (s == null || "".equals(s) || "ALL".equals(s)) {
            stringbuffer.append("SELECT code FROM hx_stocklist order by code");
        } else {
            stringbuffer.append("SELECT code FROM hx_stocklist WHERE market=").append(sqlLiteral(s))
                    .append(" order by code");
        }
        Cursor cursor = null;
        try {
            cursor = database.query(stringbuffer.toString());
            if (cursor != null) {
                int i = cursor.getCount();
                if (cursor.moveToFirst() && i > 0) {
                    stringbuilder.append(cursor.getString(0));
                    while (cursor.moveToNext()) {
                        stringbuilder.append(cursor.getString(0));
                    }

                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return stringbuilder.toString();
    }

    private void updateVersion(String s, int i) {
        StringBuffer stringbuffer = new StringBuffer();
        // ALL sets the version on every hx_version row; any other name updates only the row with
        // that name. The version is written as a quoted text literal.
        if ("ALL".equals(s)) {
            stringbuffer.append("UPDATE hx_version SET version = " + sqlLiteral(String.valueOf(i)));
        } else {
            stringbuffer.append("UPDATE hx_version SET version = " + sqlLiteral(String.valueOf(i)) + " WHERE name = "
                    + sqlLiteral(s));
        }
        database.execute(stringbuffer.toString());
    }

    /**
     * Wraps the value in single quotes and doubles any embedded single quote; a null value becomes
     * the literal 'null' through String.valueOf.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Wraps a column name in double quotes and doubles any embedded double quote; a null name
     * becomes "null".
     */
    private static String sqlIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * Returns at most i recent searches, newest last_time first. Stock rows are joined to
     * hx_searchlog by code and then grouped so each code appears once. The caller owns the
     * returned Cursor and must close it.
     */
    public Cursor getRecentSearches(int i) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("SELECT * FROM ( SELECT a._id as _id, a.code as code, a.name as name, a.pinyin as pinyin,a.market as market,a.pinyin_key as pinyin_key,a.code_key as code_key,a.frequency as frequency,a.market_order as market_order, b.last_time as last_time ")
                .append("FROM hx_stocklist a, hx_searchlog b ").append("WHERE a.code = b.code ").append(" ) GROUP BY code order by last_time DESC LIMIT ").append(i);
        return queryCursor(stringbuffer.toString());
    }

    // 按市场查询
    public Cursor getRecentSearchesByMarket(int i) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("SELECT a._id as _id, a.code as code, a.name as name, a.pinyin as pinyin,a.market as market,a.pinyin_key as pinyin_key,a.code_key as code_key,a.frequency as frequency,a.market_order as market_order, b.last_time as last_time ")

                .append("FROM hx_stocklist a, hx_searchlog b ")
                .append("WHERE a.code = b.code and a.market = b.market group by last_time, a.code order by last_time DESC LIMIT ").append(i);
        return queryCursor(stringbuffer.toString());
    }

    // 按代码前缀43查询
    public Cursor getRecentSearchesByPrefix(int i) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("SELECT a._id as _id, a.code as code, a.name as name, a.pinyin as pinyin, b.last_time as last_time ")

                .append("FROM hx_stocklist a, hx_searchlog b ")
                .append("WHERE a.code = b.code and a.code like '43%' group by last_time, a.code order by last_time DESC LIMIT ").append(i);
        return queryCursor(stringbuffer.toString());
    }

    /**
     * Logs a search only for codes present in hx_stocklist. It first increments that stock's
     * frequency, then refreshes last_time on an existing hx_searchlog row or inserts a new one.
     * Unknown codes change nothing, and errors are logged and swallowed.
     */
    public void recordSearch(String s) {
        if (s == null) {
            return;
        }
        try {
            Cursor cursor = queryStockByCode(s);
            if (cursor != null && cursor.moveToFirst()) {
                incrementStockFrequency(s);
                Cursor cursor1 = querySearchLogByCode(s);
                if (cursor1 != null && cursor1.moveToFirst()) {
                    updateSearchTimeByCode(s);
                } else {
                    insertSearchLogSimple(s);
                }
                closeCursor(cursor1);
            }
            closeCursor(cursor);
        } catch (Exception exception) {
            if (exception != null) {
                Logger.logDebugRemote("AM_DATAARCHIVING", (new StringBuilder("DatabaseService_recordSearchLog:info="))
                        .append(exception.getMessage()).toString(), true);
            }
        }
    }

    /**
     * Follows the same flow as recordSearch, but the search-log row is looked up, updated or
     * inserted per code and market pair; frequency still counts per code.
     */
    public void recordSearchWithMarket(String s, String market) {
        if (s == null) {
            return;
        }
        try {
            Cursor cursor = queryStockByCode(s);
            if (cursor != null && cursor.moveToFirst()) {
                incrementStockFrequency(s);
                Cursor cursor1 = querySearchLog(s, market);
                if (cursor1 != null && cursor1.moveToFirst()) {
                    updateSearchTime(s, market);
                } else {
                    insertSearchLog(s, market);
                }
                closeCursor(cursor1);
            }
            closeCursor(cursor);
        } catch (Exception exception) {
            if (exception != null) {
                Logger.logDebugRemote("AM_DATAARCHIVING", (new StringBuilder("DatabaseService_recordSearchLog:info="))
                        .append(exception.getMessage()).toString(), true);
            }
        }
    }

    private void updateSearchTime(String s, String market) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("UPDATE hx_searchlog SET last_time = ").append(System.currentTimeMillis())
                .append(" WHERE code = ").append(sqlLiteral(s)).append(" and market=").append(sqlLiteral(market));
        database.execute(stringbuffer.toString());
    }

    private void insertSearchLog(String s, String market) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("INSERT INTO hx_searchlog(code,market,last_time) values (").append(sqlLiteral(s)).append(",")
                .append(sqlLiteral(market)).append(",'").append(System.currentTimeMillis()).append("')");
        database.execute(stringbuffer.toString());
    }

    private Cursor querySearchLog(String s, String market) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("SELECT code FROM hx_searchlog WHERE code = ").append(sqlLiteral(s)).append(" and market = ")
                .append(sqlLiteral(market));
        return queryCursor(stringbuffer.toString());
    }

    /**
     * Accepts null and already-closed cursors, so cleanup paths can call it without checks.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Returns the flag stored for news seq l, or 0 when no row exists or the value cannot be
     * parsed; the cursor is closed in finally.
     */
    public int queryNewsState(long l, String s) {
        Cursor cursor = null;
        String stringbuilder = (new StringBuilder("SELECT flag FROM hx_newslog WHERE seq = ")).append(l).toString();
        int j = 0;
        try {
            cursor = queryCursor(stringbuilder);
            if (cursor != null && cursor.moveToFirst()) {
                j = Integer.parseInt(cursor.getString(0));
            }
        } catch (Exception exception) {
            if (exception != null) {
                Logger.logDebug("AM_DATAARCHIVING", "DatabaseService_queryNewsState:info=" + exception.getMessage());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return j;
    }

    /**
     * Before writing, a part holding 160 or more entries loses its oldest ones. When flag is true
     * and a nonzero state is already stored, that state is updated to j if it differs and no new
     * row is inserted. queryNewsState returns 0 both for a missing row and for a stored 0, so
     * either case goes on to the insert.
     */
    public void insertNews(int i, String s, long l, int j, boolean flag) {
        if (checkNewsPartFull(s)) {
            deleteOldestNews(s);
        }
        if (flag) {
            int k = queryNewsState(i, s);
            if (k != 0) {
                if (k != j) {
                    updateNewsFlag(i, s, j);
                }
                return;
            }
        }
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("INSERT INTO hx_newslog (seq, part, time, flag) VALUES(").append(i).append(", ")
                .append(sqlLiteral(s)).append(", '").append(l).append("', ").append(j).append(")");
        database.execute(stringbuilder.toString());
    }

    public void updateNewsFlag(int i, String s, int j) {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("UPDATE hx_newslog SET flag = ").append(j).append(" WHERE seq = ").append(i);
        database.execute(stringbuilder.toString());
    }

    /**
     * Logs the SQL and runs it through queryHexin; returns null when no accessor is set.
     */
    public Cursor querySqlInHexin2(String s) {
        Logger.logVerbose("DatabaseService", "DatabaseService:querySqlInHexin()_sql=" + s);
        if (database != null) {
            return database.queryHexin(s);
        }
        return null;
    }

    /**
     * Shared read path for the queries in this class; it goes through the accessor's query, not
     * queryHexin.
     */
    protected Cursor queryCursor(String s) {
        return database.query(s);
    }

    /**
     * Unlike querySqlInHexin2, this neither logs the SQL nor checks the accessor for null.
     */
    public Cursor querySql(String sql) {
        return database.queryHexin(sql);
    }

    private void insertSearchLogSimple(String code) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("INSERT INTO hx_searchlog(code,last_time) values (").append(sqlLiteral(code)).append(",'")
                .append(System.currentTimeMillis()).append("')");
        database.execute(stringbuffer.toString());
    }

    private Cursor queryStockByCode(String code) {
        return queryCursor((new StringBuffer()).append("SELECT code FROM hx_stocklist WHERE code = ").append(sqlLiteral(code))
                .toString());
    }

    private Cursor querySearchLogByCode(String code) {
        return queryCursor((new StringBuffer()).append("SELECT code FROM hx_searchlog WHERE code = ").append(sqlLiteral(code))
                .toString());
    }

    private void incrementStockFrequency(String code) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("UPDATE hx_stocklist SET frequency = frequency + 1 WHERE code = ").append(sqlLiteral(code));
        database.execute(stringbuffer.toString());
    }

    private void updateSearchTimeByCode(String code) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("UPDATE hx_searchlog SET last_time = ").append(System.currentTimeMillis())
                .append(" WHERE code = ").append(sqlLiteral(code));
        database.execute(stringbuffer.toString());
    }

    // 更新股票name、market、market_order
    public void updateStockInfo(String stockCode, String stockName, String marketName, String pinyinKey, int marketOrder) {
    	if(pinyinKey != null)
    		pinyinKey.replace("'", "''");
    	String sql="UPDATE hx_stocklist SET  name= %s,market=%s,market_order=%s  where code=%s";
    	sql = String.format(sql, sqlLiteral(stockName), sqlLiteral(marketName), sqlLiteral(String.valueOf(marketOrder)), sqlLiteral(stockCode));
        database.execute(sql);
    }

    /**
     * Returns true once the part holds 160 or more news rows, and false when the count is lower,
     * missing or the query fails.
     */
    private boolean checkNewsPartFull(String part) {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("SELECT count(_id) FROM hx_newslog WHERE part = ").append(sqlLiteral(part));
        try {
            Cursor cursor = queryCursor(stringbuilder.toString());
            if (cursor != null && cursor.moveToNext()) {
                int count = Integer.parseInt(cursor.getString(0));
                closeCursor(cursor);
                return count >= 160;
            } else {
                closeCursor(cursor);
                return false;
            }
        } catch (Exception exception) {
            if (exception != null) {
                Logger.logDebugRemote("AM_DATAARCHIVING", (new StringBuilder(
                        "DatabaseService_checkNewsPartMax:info=")).append(exception.getMessage()).toString(), true);
            }
        }
        return false;
    }

    /**
     * Deletes every row of the part whose time equals the part's minimum time, so a tie on the
     * oldest time removes more than one row.
     */
    private void deleteOldestNews(String part) {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("DELETE FROM hx_newslog WHERE part = ").append(sqlLiteral(part))
                .append(" AND time = (SELECT MIN(time) as time FROM hx_newslog WHERE part = ").append(sqlLiteral(part))
                .append(")");
        database.execute(stringbuilder.toString());
    }

    /**
     * Removes all search history, which empties the results of every recent-search query; does
     * nothing without an accessor.
     */
    public void clearSearchLog() {
        if (database != null) {
            database.execute("DELETE FROM hx_searchlog");
        }
    }
}
