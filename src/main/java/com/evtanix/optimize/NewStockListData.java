/*
 * Holds today's list of stocks that can be applied for, as two parallel lists plus a status
 * message: StockInfo objects and display labels. parseNewStocks2 fills both lists from a
 * response's code column (2102) and name column (2103). selectStock then narrows both lists to the
 * one stock matching a typed code, so it depends on a list parsed earlier. The accessors check
 * their bounds, and a non-empty message tells the UI to show text instead of rows.
 */
package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class NewStockListData {
    private String message;
    private List<StockInfo> newStocks;
    private List<String> stockNames;

    /**
     * When getIds returns null, nothing changes, not even the message.
     */
    public void parseNewStocks2(FundResponse bundle) {
        String[] stockCodes = null;
        int count = bundle.getCount();
        bundle.getLimit();
        bundle.getNames();
        int[] ids = bundle.getIds();
        int[] ids2 = ids == null ? null : new int[ids.length];
        if (ids != null) {
            int[] defaultIds = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                defaultIds[i] = -1;
            }
            // A row count of zero or less sets the no-new-stock message and returns before the
            // lists are rebuilt, so any earlier lists remain.
            if (count <= 0) {
                this.message = "今日无新股可申购";
                Logger.logError("StockApplyData", "parseNewStocks():row is <=0");
                return;
            }
            int[][] idTable = (int[][]) Array.newInstance(int.class, new int[]{count, ids.length});
            String[][] vals2 = (String[][]) Array.newInstance(String.class, new int[]{count, ids.length});
            String[] nameArray = null;
            // Only ids 2102 and 2103 are read, and their columns are fetched by id, so their
            // position in the id array does not matter.
            for (int j = 0; j < ids.length; j++) {
                int id = ids[j];
                if (2102 == id) {
                    stockCodes = bundle.getStringArray(2102);
                } else if (2103 == id) {
                    nameArray = bundle.getStringArray(2103);
                }
            }
            // The lists are replaced before validation, so a failed check below leaves them empty
            // rather than holding earlier stocks.
            this.newStocks = new ArrayList();
            this.stockNames = new ArrayList();
            if (stockCodes == null || nameArray == null || stockCodes.length != nameArray.length) {
                this.message = "今日无新股可申购";
                return;
            }
            // Each row gives one StockInfo and one label in the form "name code"; for example,
            // name X and code 123 give "X 123".
            for (int j2 = 0; j2 < stockCodes.length; j2++) {
                StockInfo si = new StockInfo(nameArray[j2], stockCodes[j2]);
                this.newStocks.add(si);
                this.stockNames.add(nameArray[j2] + " " + stockCodes[j2]);
            }
            // An empty message marks success, so hasMessage returns false afterwards.
            this.message = "";
        }
    }

    /**
     * Returns a new StockInfo built from the matched entry's name and the input code. Null entries
     * and entries with a null or empty name are skipped. Returns null when the input is empty, the
     * list is empty or nothing matches.
     */
    private StockInfo findStock(String inputCode) {
        String name2;
        if (inputCode == null || "".equals(inputCode) || this.newStocks == null || this.newStocks.size() <= 0) {
            return null;
        }
        for (StockInfo in : this.newStocks) {
            if (!(in == null || !inputCode.equals(in.stockCode) || (name2 = in.stockName) == null || "".equals(name2))) {
                return new StockInfo(name2, inputCode);
            }
        }
        return null;
    }

    public void selectStock(String inputCode) {
        // The lookup runs before the lists are cleared because findStock reads newStocks;
        // afterwards both lists hold at most the matched stock.
        StockInfo stockInfo = findStock(inputCode);
        if (this.stockNames == null) {
            this.stockNames = new ArrayList();
        } else {
            this.stockNames.clear();
        }
        if (this.newStocks == null) {
            this.newStocks = new ArrayList();
        } else {
            this.newStocks.clear();
        }
        // With no match, both lists stay empty and the message becomes the input code followed by
        // the can-not-apply text. On a match, the message is left as it was.
        if (stockInfo == null) {
            this.message = inputCode + HexinApplication.getInstance().getString(R.string.can_not_apply);
            return;
        }
        String code = stockInfo.stockCode;
        String name = stockInfo.stockName;
        // This label is "code name", the reverse of the order parseNewStocks2 uses.
        this.stockNames.add(code + " " + name);
        this.newStocks.add(stockInfo);
    }

    public boolean hasMessage() {
        // A message of only whitespace counts as no message here, while isEmpty treats any
        // non-empty message as content.
        return this.message != null && !"".equals(this.message.trim());
    }

    public String getMessage() {
        return this.message;
    }

    public int getCount() {
        if (this.stockNames == null) {
            return 0;
        }
        return this.stockNames.size();
    }

    public String getItem(int location) {
        if (this.stockNames == null || location < 0 || location >= this.stockNames.size()) {
            return "";
        }
        return this.stockNames.get(location);
    }

    public StockInfo getStockAt(int location) {
        if (this.newStocks == null || location < 0 || location >= this.newStocks.size()) {
            return null;
        }
        return this.newStocks.get(location);
    }

    public boolean isEmpty() {
        // Data that carries a message is never empty. Only no message together with no stocks
        // counts as empty.
        if (this.message != null && !"".equals(this.message)) {
            return false;
        }
        if (this.newStocks != null && this.newStocks.size() != 0) {
            return false;
        }
        return true;
    }
}
