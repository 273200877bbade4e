package com.evtanix.android.weituo.component.ggqq;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.evtanix.optimize.ChicangAdapter;
import com.evtanix.optimize.ChicangDialogClickListener;
import com.evtanix.optimize.ChicangItem;
import com.evtanix.optimize.ChicangListRefreshTask;
import com.evtanix.optimize.ChicangUpdateTask;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * 持仓 under the option order form: the option positions (the account's 3616/22003 answer, rows of
 * {@link StockOptionChicangView#getDataIds()}); a tap on one puts its contract into the order form
 * to close it.
 */
public class StockOptionChicangList extends StockOptionPage implements StockOptionListLayout.OnRowClickListener {

    public static final int PAGE_POSITIONS = 22003;

    private ChicangAdapter adapter;
    private StockOptionListLayout listView;

    public StockOptionChicangList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = StockOptionTransaction.getFrame();
        PAGE_ID = PAGE_POSITIONS;
        adapter = new ChicangAdapter(getContext());
        listView = (StockOptionListLayout) findViewById(R.id.stock_option_list);
        listView.setOnRowClickListener(this);
        listView.setAdapter(adapter);
    }

    public static ChicangAdapter getAdapter(StockOptionChicangList list) {
        return list.adapter;
    }

    public static StockOptionListLayout getListView(StockOptionChicangList list) {
        return list.listView;
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            int[] ids = StockOptionChicangView.getDataIds();
            ArrayList<ChicangItem> items = new ArrayList<ChicangItem>();
            for (int row = 0; row < table.getCount(); row++) {
                ChicangItem item = new ChicangItem();
                for (int id : ids) {
                    String[] values = table.getStringArray(id);
                    int[] colors = table.getIntArray(id);
                    if (values != null && row < values.length) {
                        item.put(id, values[row], colors != null && row < colors.length ? colors[row] : -1);
                    }
                }
                items.add(item);
            }
            post(new ChicangListRefreshTask(this, items));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            post(new ChicangUpdateTask(this, text.getId(), text.getTitle(), text.getMessage()));
        }
    }

    /** Shows the server's message of the given text id. */
    public static void showDialog(StockOptionChicangList list, int id, String title, String message) {
        new AlertDialog.Builder(list.getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(list.getResources().getString(R.string.button_ok),
                        new ChicangDialogClickListener(list, id))
                .show();
    }

    @Override
    public void onRowClick(int position) {
        ChicangItem item = adapter.getItems().get(position);
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof StockOptionTransFrameLayout) {
                StockOptionTransFrameLayout.getTransactionComponent((StockOptionTransFrameLayout) p).closePosition(
                        item.getString(3950), item.getString(3951), item.getString(3955), item.getString(2108));
                return;
            }
        }
    }
}
