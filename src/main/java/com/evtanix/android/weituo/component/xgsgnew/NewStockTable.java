package com.evtanix.android.weituo.component.xgsgnew;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.StockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's new shares (3846/20437: 2102 code, 2103 name, 2127 issue price, 2131 limit, 2108
 * market), the list a subscription picks from; it can be narrowed to one code.
 */
public class NewStockTable {

    /** What the title says when there is no share to subscribe. */
    static final String NO_SHARE = "今日无可申购新股";

    private final List<String[]> rows = new ArrayList<String[]>();

    /** Takes the rows of a reply: {code, name, price}. */
    public void setData(FundResponse reply) {
        rows.clear();
        String[] codes = reply.getStringArray(2102);
        String[] names = reply.getStringArray(2103);
        String[] prices = reply.getStringArray(2127);
        int count = codes == null ? 0 : Math.min(Math.max(reply.getCount(), 0), codes.length);
        for (int i = 0; i < count; i++) {
            rows.add(new String[] {codes[i], names != null && i < names.length ? names[i] : "",
                prices != null && i < prices.length ? prices[i] : ""});
        }
    }

    /** Keeps only the share of the code. */
    public void filter(String code) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!rows.get(i)[0].equals(code)) {
                rows.remove(i);
            }
        }
    }

    /** Whether the title shows a fixed text instead of a share: there is none to subscribe. */
    public boolean hasFixedContent() {
        return rows.isEmpty();
    }

    public String getFixedContent() {
        return NO_SHARE;
    }

    public int getCount() {
        return rows.size();
    }

    /** The share of a row, or null. */
    public StockInfo getStock(int index) {
        if (index < 0 || index >= rows.size()) {
            return null;
        }
        return new StockInfo(rows.get(index)[1], rows.get(index)[0]);
    }

    /** The line of a row in the list: "name code  price元", or null. */
    public String getItemText(int index) {
        if (index < 0 || index >= rows.size()) {
            return null;
        }
        String[] row = rows.get(index);
        return row[1] + " " + row[0] + "  " + row[2] + "元";
    }
}
