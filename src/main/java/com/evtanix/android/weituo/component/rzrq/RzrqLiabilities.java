package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.LiabilitiesHandler;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信用负债: the debts of the credit account (financing and lending principal, interest, fees and
 * their total) as a field list (2604/20156, a one-row table). Until it comes the page shows the
 * loading lines (R.id.rzrq_available_fund / rzrq_credit_limit); a text reply is shown in a dialog
 * and empties the list.
 */
public class RzrqLiabilities extends RzrqPage {

    public static final int PAGE_DEBTS = 20156;

    private static final int WHAT_TABLE = 7;
    private static final int WHAT_TEXT = 8;

    private Handler handler;
    private TextView availableFundView;
    private TextView creditLimitView;
    private ListView fieldList;

    public RzrqLiabilities(Context context, AttributeSet attrs) {
        super(context, attrs);
        PAGE_ID = PAGE_DEBTS;
    }

    @Override
    public void initRequest() {
        handler = new LiabilitiesHandler(this);
        availableFundView = (TextView) findViewById(R.id.rzrq_available_fund);
        creditLimitView = (TextView) findViewById(R.id.rzrq_credit_limit);
        fieldList = (ListView) findViewById(R.id.rzrq_field_list);
    }

    @Override
    public void request() {
        if (checkCreditLogin(null, 0)) {
            request0("");
        }
    }

    @Override
    public void handleTableDataReply(FundResponse reply) {
        handler.sendMessage(handler.obtainMessage(WHAT_TABLE, reply));
    }

    @Override
    public boolean handleTextDataReply(MessageResponse reply) {
        handler.sendMessage(handler.obtainMessage(WHAT_TEXT, reply));
        return true;
    }

    public static TextView getAvailableFundView(RzrqLiabilities page) {
        return page.availableFundView;
    }

    public static TextView getCreditLimitView(RzrqLiabilities page) {
        return page.creditLimitView;
    }

    public static void showFundData(RzrqLiabilities page, FundResponse reply) {
        page.readFirstRow(reply);
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (int i = 0; i < page.titles.length; i++) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("title", page.titles[i]);
            row.put("value", page.values[i]);
            rows.add(row);
        }
        page.fieldList.setAdapter(new SimpleAdapter(page.getContext(), rows, R.layout.page_weituo_rzrq_asset_debt_item,
                new String[] {"title", "value"}, new int[] {R.id.title, R.id.value}));
    }

    /** After a text reply nothing of the last list is left. */
    public static void afterMessageShown(RzrqLiabilities page) {
        page.fieldList.setAdapter(null);
    }
}
