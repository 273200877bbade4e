package com.evtanix.android.weituo.component.ggqq;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.optimize.ChicangAdapter;
import com.evtanix.optimize.ChicangItem;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.CtrlDataReply;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FirstPageDismissListener;
import com.evtanix.optimize.FirstPageLoadTask;
import com.evtanix.optimize.FirstPageMessageTask;
import com.evtanix.optimize.FirstPageQueryClickListener;
import com.evtanix.optimize.FirstPageTableTask;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.OptionPageDataReceiver;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * The stock-option home (个股期权, frame 3601), opened after the option login: the account's funds
 * (ctrl reply of 3601/22003: 36628 equity, 36625 available, 36631 margin, 36626 value, 36629
 * floating profit, 36632 risk, 36623 balance) and positions (the table of the same request), the
 * option functions, and the fund details (22034, a dialog).
 */
public class StockOptionFristPage extends StockOptionPage implements View.OnClickListener {

    public static final int FRAME = 3601;
    public static final int PAGE_ACCOUNT = 22003;
    /** The fund figures and their views. */
    private static final int[] FUND_IDS = {36628, 36625, 36631, 36626, 36629, 36632, 36623};
    private static final int[] FUND_VIEWS = {R.id.option_equity, R.id.option_available, R.id.option_margin,
        R.id.option_value, R.id.option_profit, R.id.option_risk, R.id.option_balance};
    /** The function buttons and the frames they open. */
    private static final int[] MENU_VIEWS = {R.id.option_menu_trade, R.id.option_menu_exercise,
        R.id.option_menu_auto_exercise, R.id.option_menu_covered, R.id.option_menu_query, R.id.option_menu_transfer,
        R.id.option_menu_password};
    private static final int[] MENU_FRAMES = {3616, 3606, 3619, 3607, 3602, 3611, 1178};

    private ChicangAdapter adapter;
    private StockOptionListLayout listView;
    private TextView emptyView;
    private OptionPageDataReceiver fundDetails;

    public StockOptionFristPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_ACCOUNT;
        adapter = new ChicangAdapter(getContext());
        listView = (StockOptionListLayout) findViewById(R.id.stock_option_list);
        listView.setAdapter(adapter);
        emptyView = (TextView) findViewById(R.id.stock_option_empty);
        findViewById(R.id.stock_option_refresh).setOnClickListener(new FirstPageQueryClickListener(this));
        for (int id : MENU_VIEWS) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        View details = findViewById(R.id.option_menu_fund_details);
        if (details != null) {
            fundDetails = new OptionPageDataReceiver(this, null);
            details.setOnClickListener(this);
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof CtrlDataReply) {
            postFunds((CtrlDataReply) response);
        } else if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int[] ids = StockOptionChicangView.getDataIds();
            String[][] values = new String[table.getCount()][ids.length];
            int[][] colors = new int[table.getCount()][ids.length];
            for (int c = 0; c < ids.length; c++) {
                String[] column = table.getStringArray(ids[c]);
                int[] columnColors = table.getIntArray(ids[c]);
                for (int r = 0; r < values.length; r++) {
                    values[r][c] = column != null && r < column.length ? column[r] : null;
                    colors[r][c] = columnColors != null && r < columnColors.length ? columnColors[r] : -1;
                }
            }
            postPositions(values, colors);
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            post(new FirstPageMessageTask(this, text.getTitle(), text.getMessage()));
        }
    }

    /** Shows the funds on the UI thread. */
    protected void postFunds(CtrlDataReply funds) {
        post(new FirstPageLoadTask(this, funds));
    }

    /** Shows the positions on the UI thread. */
    protected void postPositions(String[][] values, int[][] colors) {
        post(new FirstPageTableTask(this, values, colors));
    }

    /** Shows the funds. */
    public static void handleResponse(StockOptionFristPage page, CtrlDataReply funds) {
        for (int i = 0; i < FUND_IDS.length; i++) {
            TextView v = (TextView) page.findViewById(FUND_VIEWS[i]);
            String value = funds.getValue(FUND_IDS[i]);
            if (v != null && value != null) {
                v.setText(value);
                v.setTextColor(ColorUtil.getTextColor(funds.getCtrlFlag(FUND_IDS[i]), page.getContext()));
            }
        }
    }

    /** Shows the positions: a row of values (and their colours) per position, in the columns of StockOptionChicangView. */
    public static void updateTable(StockOptionFristPage page, String[][] values, int[][] colors) {
        int[] ids = StockOptionChicangView.getDataIds();
        ArrayList<ChicangItem> items = new ArrayList<ChicangItem>();
        for (int r = 0; r < values.length; r++) {
            ChicangItem item = new ChicangItem();
            for (int c = 0; c < ids.length; c++) {
                item.put(ids[c], values[r][c], colors[r][c]);
            }
            items.add(item);
        }
        page.adapter.setItems(items);
        page.listView.notifyAllDataChanged();
        page.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A message of the server. */
    public static void showDialog(StockOptionFristPage page, String title, String message) {
        Dialog dialog = DialogFactory.createDialog(page.getContext(), title, message,
                page.getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new FirstPageDismissListener(page, dialog));
        dialog.show();
    }

    /** A text answer to the fund details. */
    public static void showResponseMessage(StockOptionFristPage page, String title, String message) {
        showDialog(page, title, message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.option_menu_fund_details) {
            fundDetails.requestData();
            return;
        }
        for (int i = 0; i < MENU_VIEWS.length; i++) {
            if (v.getId() == MENU_VIEWS[i]) {
                RequestDispatcher.submitTask(new RequestPacket(0, MENU_FRAMES[i]));
            }
        }
    }

    @Override
    public void onRemove() {
        if (fundDetails != null) {
            RequestRegistry.unregister(fundDetails);
        }
        super.onRemove();
    }
}
