package com.evtanix.optimize;

/**
 * Brings the local stock table (hx_stocklist) up to the server's stock list, asked for once the
 * quote session is logged in ({@link LoginPacket}) with the table's version (the highest of
 * hx_version; "ALL" 0 when new). The reply is a table titled with the market it covers (ALL: every
 * market), with columns named after the stock table's columns; the first column ("") holds + for
 * a row to add or - for one to delete. Attribute 1 is the list's version and 2 the CRC32 of its
 * codes in code order. It goes to Database.syncStockList through RequestDispatcher.saveTable; a
 * table without rows (the stock table is up to date) changes nothing.
 */
public class StockTableSync implements DataReceiver {
    static final int FRAME_ID = 1005;
    static final int PAGE_ID = 1006;
    static final int ATTR_VERSION = 1;
    static final int ATTR_CHECKSUM = 2;

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, RequestRegistry.getInstanceId(this),
                    "version=" + RequestDispatcher.getStockListVersion());
        } catch (RequestException e) {
            Logger.logError("StockTableSync", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        RequestRegistry.unregister(this);
        if (!(response instanceof FundResponse)) {
            return;
        }
        FundResponse table = (FundResponse) response;
        String[] columns = table.getNames();
        String[][] rows = new String[table.getCount()][columns.length];
        for (int c = 0; c < columns.length; c++) {
            String[] values = table.getStringArray(table.getIds()[c]);
            for (int r = 0; r < rows.length; r++) {
                rows[r][c] = values[r];
            }
        }
        RequestDispatcher.saveTable(Long.parseLong(String.valueOf(table.getObject(ATTR_CHECKSUM))), table.getTitle(),
                columns, rows, (Integer) table.getObject(ATTR_VERSION));
    }
}
