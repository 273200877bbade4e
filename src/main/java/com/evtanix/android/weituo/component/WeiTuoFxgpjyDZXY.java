package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.view.View;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.FxgpjyConfirmClickListener;
import com.evtanix.optimize.FxgpjyDismissClickListener;
import com.evtanix.optimize.FxgpjyHeaderRefreshTask;
import com.evtanix.optimize.FxgpjyMessageHandler;
import com.evtanix.optimize.FxgpjySubmitClickListener;
import com.evtanix.optimize.FxgpjyTableModel;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 风险警示股票协议 (frame 3911, page_fxgpjy_dzxy): the shareholder accounts (2604/22423: 2106
 * account, 2108 market, 2200 agreement, 2202 state). A tap on an account asks how to sign: sign
 * at once (2604/22425 with the account's four fields) or read the agreement first (frame 3912,
 * WeiTuoFxgpjyXYQS, with the fields as a type 0 parameter "a|b|c|d").
 */
public class WeiTuoFxgpjyDZXY extends WeituoTablePage {

    public static final int FRAME = 2604;
    public static final int PAGE_ACCOUNTS = 22423;
    public static final int PAGE_SIGN = 22425;
    public static final int AGREEMENT_FRAME = 3912;

    /** shareholder account, market, agreement, state */
    private static final int[] REQUEST_IDS = {2106, 2108, 2200, 2202};

    /** The dialog open over the page (a sign choice or a message). */
    public Dialog dialog;

    private final FxgpjyMessageHandler handler = new FxgpjyMessageHandler(this);
    protected FxgpjyTableModel tableModel;

    public WeiTuoFxgpjyDZXY(Context context) {
        super(context);
    }

    public WeiTuoFxgpjyDZXY(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ids of a sign request's four fields. */
    public static int[] getRequestIds(WeiTuoFxgpjyDZXY dzxy) {
        return REQUEST_IDS;
    }

    /** The column ids of the header. */
    public static int[] getRowIndexes(WeiTuoFxgpjyDZXY dzxy) {
        return dzxy.tableModel != null && dzxy.tableModel.ids != null ? dzxy.tableModel.ids : REQUEST_IDS;
    }

    /** Opens the agreement of the chosen account (its four fields). */
    public static void applySelection(WeiTuoFxgpjyDZXY dzxy, String[] fields) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            value.append(i == 0 ? "" : "|").append(fields[i]);
        }
        RequestPacket packet = new RequestPacket(1, AGREEMENT_FRAME);
        packet.setParam(new RuntimeParam(0, value.toString()));
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tableModel = new FxgpjyTableModel(this);
        model = tableModel;
        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(this);
        listview.setDragableListViewTouchListener(this);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        header.setSortable(false);
        header.setMhandler(uiHandler);
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.fxgpjy_title));
        return state;
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME, PAGE_ACCOUNTS, getInstanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            handler.obtainMessage(1, response).sendToTarget();
        } else if (response instanceof MessageResponse) {
            Message msg = handler.obtainMessage(2, ((MessageResponse) response).getUrl());
            handler.sendMessage(msg);
        }
    }

    /** A table of accounts arrived (UI thread). */
    public void applyTableData(FundResponse table) {
        handleTableData(table);
    }

    /** Fills the table and its header. */
    protected void handleTableData(FundResponse table) {
        handleTableDataReply(table, tableModel);
        String[] names = table.getNames();
        post(new FxgpjyHeaderRefreshTask(this, tableModel, names));
    }

    /** A tap on an account: sign now, read the agreement, or cancel. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int row = position - tableModel.startRow;
        if (row < 0 || row >= tableModel.rowCount) {
            return;
        }
        String[] fields = new String[REQUEST_IDS.length];
        for (int i = 0; i < fields.length; i++) {
            String value = tableModel.getValue(row, REQUEST_IDS[i]);
            fields[i] = value == null ? "" : value;
        }
        View content = View.inflate(getContext(), R.layout.view_fxgpjy_sign_choice, null);
        ((android.widget.TextView) content.findViewById(R.id.fxgpjy_account)).setText(
                getResources().getString(R.string.fxgpjy_sign_account, fields[0], fields[1]));
        dialog = DialogFactory.createDialog(getContext(), content);
        content.findViewById(R.id.fxgpjy_sign_btn).setOnClickListener(
                new FxgpjySubmitClickListener(this, fields[0], fields[1], fields[2], fields[3]));
        content.findViewById(R.id.fxgpjy_read_btn).setOnClickListener(
                new FxgpjyConfirmClickListener(this, fields[0], fields[1], fields[2], fields[3]));
        content.findViewById(R.id.fxgpjy_cancel_btn).setOnClickListener(new FxgpjyDismissClickListener(this));
        dialog.show();
    }
}
