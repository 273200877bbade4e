package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.CapitalAlertTask;
import com.evtanix.optimize.CapitalPersonalClickListener;
import com.evtanix.optimize.CapitalSignDialogTask;
import com.evtanix.optimize.CapitalSignTask;
import com.evtanix.optimize.CapitalSimpleClickListener;
import com.evtanix.optimize.CapitalTableUpdateTask;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The capital of the account above the holdings (id chicang_personal_capital): total assets,
 * floating profit, market value, available, balance and withdrawable cash from the table
 * 2605/1807, in the rows of capital_table (each row: label, value, label, value). Buttons: bank
 * transfer (the transfer frame, 2621, after the agreement check 2621/22421 where the broker asks
 * for the agreement) and the capital query (3069).
 */
public class WeiTuoChichangPersonalCapital extends LinearLayout implements ComponentLifecycle, DataReceiver {

    public static final int FRAME_ID = 2605;
    public static final int PAGE_ID = 1807;

    /** The capital fields, two per row: 总资产, 浮动盈亏 / 总市值, 可用资金 / 资金余额, 可取资金. */
    private static final int[] CAPITAL_IDS = {36628, 36629, 36626, 36625, 36623, 36622};

    private View capitalTable;
    private int transferFrameId = 2621;

    public WeiTuoChichangPersonalCapital(Context context) {
        super(context);
    }

    public WeiTuoChichangPersonalCapital(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getTransferFrameId(WeiTuoChichangPersonalCapital capital) {
        return capital.transferFrameId;
    }

    public static int getInstanceId(WeiTuoChichangPersonalCapital capital) {
        return capital.getInstanceId();
    }

    public static void setTransferFrameId(WeiTuoChichangPersonalCapital capital, int frameId) {
        capital.transferFrameId = frameId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        capitalTable = findViewById(R.id.capital_table);
        findViewById(R.id.capital_transfer_btn).setOnClickListener(new CapitalPersonalClickListener(this));
        findViewById(R.id.capital_query_btn).setOnClickListener(new CapitalSimpleClickListener(this));
    }

    /**
     * Writes the cells (row by row, label and value pairs) into the row layouts of the table
     * view; flags are the cells' colour flags.
     */
    public static void updateTable(WeiTuoChichangPersonalCapital capital, View view, String[][] cells, int[][] flags) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup table = (ViewGroup) view;
        for (int r = 0; r < cells.length && r < table.getChildCount(); r++) {
            View rowView = table.getChildAt(r);
            if (!(rowView instanceof ViewGroup)) {
                continue;
            }
            ViewGroup row = (ViewGroup) rowView;
            for (int c = 0; c < cells[r].length && c < row.getChildCount(); c++) {
                if (row.getChildAt(c) instanceof TextView) {
                    TextView cell = (TextView) row.getChildAt(c);
                    cell.setText(cells[r][c]);
                    if (c % 2 == 1) {
                        cell.setTextColor(ColorUtil.getTextColor(flags[r][c], capital.getContext()));
                    }
                }
            }
        }
    }

    private int getInstanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            return -1;
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, PAGE_ID, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            String[] labels = getResources().getStringArray(R.array.chicang_capital_labels);
            int rows = CAPITAL_IDS.length / 2;
            String[][] cells = new String[rows][4];
            int[][] flags = new int[rows][4];
            for (int i = 0; i < CAPITAL_IDS.length; i++) {
                String[] values = table.getStringArray(CAPITAL_IDS[i]);
                int[] colors = table.getIntArray(CAPITAL_IDS[i]);
                int r = i / 2;
                int c = (i % 2) * 2;
                cells[r][c] = labels[i];
                cells[r][c + 1] = values != null && values.length > 0 ? values[0] : "--";
                flags[r][c + 1] = colors != null && colors.length > 0 ? colors[0] : -1;
            }
            post(new CapitalTableUpdateTask(this, capitalTable, cells, flags));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            if (text.getCount() == 4100) {
                // the agreement check, read as the trading home reads it: bit 14 set = signed
                post((Integer.parseInt(text.getUrl()) & 0x4000) != 0 ? new CapitalSignTask(this)
                        : new CapitalSignDialogTask(this, text.getName()));
            } else {
                post(new CapitalAlertTask(this, text.getName(), text.getUrl()));
            }
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
