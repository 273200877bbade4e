package com.evtanix.android.component;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.optimize.ApplyMarketSelection;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ConceptRequest;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.EmptyDialogClickListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HandleMarketMessage;
import com.evtanix.optimize.Logger;
import com.evtanix.optimize.MarketDataListener;
import com.evtanix.optimize.MarketTableAdapter;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.TableModel;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * A simple market list (the stocks of a market list, by default 4060 Shenzhen A; RuntimeParam(40,
 * list id) picks another, a sector (ConceptRequest, frame 2221) its member stocks), sorted by rise:
 * name, price and rise. A text reply is shown in a dialog; a tap on a row opens the stock page
 * (2205). The first visible row kept in the app's stock config is restored once.
 */
public class MarketTable extends ListView implements ComponentLifecycle, DataReceiver, AdapterView.OnItemClickListener {

    private final MarketTableAdapter adapter = new MarketTableAdapter(this);
    private int listId = 4060;
    /** The sector whose stocks are listed, or null. */
    private ConceptRequest sector;

    public MarketTable(Context context) {
        super(context);
        init();
    }

    public MarketTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public static MarketTableAdapter getAdapter(MarketTable table) {
        return table.adapter;
    }

    /** Shows the server's text (UI thread). */
    public static void onDataReceived(MarketTable table, MessageResponse message) {
        new AlertDialog.Builder(table.getContext()).setTitle(message.getTitle()).setMessage(message.getContent())
                .setPositiveButton(R.string.button_ok, new EmptyDialogClickListener(table)).show();
    }

    @Override
    public void request() {
        try {
            RequestDispatcher.sendRequestDefault(listId, 0, RequestRegistry.getInstanceId(this),
                    "sortid=34818\nsortorder=1\nstartrow=0\nrowcount=50\ncolumns=55,4,10,34818"
                    + (sector != null ? "\nstockcode=" + sector.stockCode : ""));
        } catch (RequestException e) {
            Logger.logError("MarketTable", e.getMessage());
        }
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            final TableModel m = TableModel.fromResponse((FundResponse) response);
            MarketDataListener rows = new MarketDataListener() {
                public int getRowCount() {
                    return m.getRowCount();
                }

                public String getValue(int row, int columnId) {
                    return m.getText(m.getStartRow() + row, columnId);
                }

                public int getColor(int row, int columnId) {
                    return m.getColorFlag(m.getStartRow() + row, columnId);
                }
            };
            post(new ApplyMarketSelection(this, rows));
        } else if (response instanceof MessageResponse) {
            post(new HandleMarketMessage(this, response));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MarketDataListener rows = adapter.getData();
        if (rows == null || position >= rows.getRowCount()) {
            return;
        }
        RequestPacket packet = new RequestPacket(1, 2205);
        RuntimeParam param = new RuntimeParam(1, new StockInfo(rows.getValue(position, 55), rows.getValue(position, 4)));
        param.prepare();
        packet.setParam(param);
        RequestDispatcher.submitTask(packet);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValueType() == 40 && param.getValue() instanceof Integer) {
            listId = (Integer) param.getValue();
        } else if (param != null && param.getValue() instanceof ConceptRequest) {
            sector = (ConceptRequest) param.getValue();
            listId = sector.getCategory();
        }
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onPageFinishInflate() {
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
}
