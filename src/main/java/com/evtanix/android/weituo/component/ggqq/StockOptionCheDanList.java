package com.evtanix.android.weituo.component.ggqq;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.optimize.CheDanAdapter;
import com.evtanix.optimize.CheDanCancelListener;
import com.evtanix.optimize.CheDanCloseListener;
import com.evtanix.optimize.CheDanConfirmListener;
import com.evtanix.optimize.CheDanDismissListener;
import com.evtanix.optimize.CheDanItem;
import com.evtanix.optimize.CheDanListListener;
import com.evtanix.optimize.CheDanLoadRunnable;
import com.evtanix.optimize.CheDanRefreshClickListener;
import com.evtanix.optimize.CheDanRefreshRunnable;
import com.evtanix.optimize.CheDanRequestAllClickListener;
import com.evtanix.optimize.CheDanSetAdapterTask;
import com.evtanix.optimize.ColorUtil;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.Response;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

/**
 * 撤单 under the option order form: the orders still waiting (3616/22025). A tap on one asks
 * whether to cancel it (the same page with 2135 = its number); 全撤 cancels them all (22026). The
 * answer (3121 done) is shown and the list asked for again.
 */
public class StockOptionCheDanList extends StockOptionPage {

    public static final int FRAME = 3616;
    public static final int PAGE_ORDERS = 22025;
    /** Columns of an order: name, side, price, open/close, contracts, filled, time, state, code, number. */
    private static final int[] DATA_IDS = {3951, 2109, 2127, 4064, 2126, 2128, 2140, 4061, 3950, 2135};
    /** The row views of the columns (the code and the number are not shown). */
    private static final int[] ROW_VIEWS = {R.id.result0, R.id.result1, R.id.result2, R.id.result3, R.id.result4,
        R.id.result5, R.id.result6, R.id.result7};

    private CheDanAdapter adapter;
    private StockOptionListLayout listView;
    private View cancelAllView;

    public StockOptionCheDanList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initRequest() {
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_ORDERS;
        adapter = new CheDanAdapter(this, (CheDanListListener) null);
        listView = (StockOptionListLayout) findViewById(R.id.stock_option_list);
        cancelAllView = findViewById(R.id.chedan_all);
        cancelAllView.setOnClickListener(new CheDanRequestAllClickListener(this));
        post(new CheDanSetAdapterTask(this));
    }

    public static int[] getDataIds() {
        return DATA_IDS;
    }

    public static int getFrameId() {
        return FRAME;
    }

    public static int getPageId() {
        return PAGE_ORDERS;
    }

    public static CheDanAdapter getAdapter(StockOptionCheDanList list) {
        return list.adapter;
    }

    /** The rows' holder. */
    public static CheDanAdapter getDataModel(StockOptionCheDanList list) {
        return list.adapter;
    }

    public static StockOptionListLayout getListView(StockOptionCheDanList list) {
        return list.listView;
    }

    public static StockOptionListLayout getListAdapter(StockOptionCheDanList list) {
        return list.listView;
    }

    public static View getCancelAllView(StockOptionCheDanList list) {
        return list.cancelAllView;
    }

    /** What an empty field shows. */
    public static String getEmptyText(StockOptionCheDanList list) {
        return "--";
    }

    /** Asks for the waiting orders again. */
    public void requestByRefresh() {
        request();
    }

    /** Asks whether to cancel all waiting orders. */
    public void requestCdAll() {
        Dialog dialog = DialogFactory.createDialog(getContext(), "全部撤单", "确定撤销全部未成交的委托吗？",
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new CheDanCloseListener(this, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new CheDanCancelListener(this, dialog));
        dialog.show();
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            ArrayList<CheDanItem> items = new ArrayList<CheDanItem>();
            for (int row = 0; row < table.getCount(); row++) {
                CheDanItem item = new CheDanItem(this);
                for (int id : DATA_IDS) {
                    String[] values = table.getStringArray(id);
                    int[] colors = table.getIntArray(id);
                    if (values != null && row < values.length) {
                        item.put(id, values[row], colors != null && row < colors.length ? colors[row] : -1);
                    }
                }
                items.add(item);
            }
            post(new CheDanRefreshRunnable(this, items, items.size()));
        } else if (response instanceof MessageResponse) {
            MessageResponse text = (MessageResponse) response;
            post(new CheDanLoadRunnable(this, text.getId(), text.getTitle(), text.getMessage()));
        }
    }

    /** Shows an answer; OK after a done (3121) asks for the list again. */
    public static void showMessage(StockOptionCheDanList list, int id, String title, String message) {
        new AlertDialog.Builder(list.getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(list.getResources().getString(R.string.button_ok),
                        new CheDanRefreshClickListener(list, id))
                .show();
    }

    /** Fills a row and makes a tap on it ask whether to cancel the order. */
    public static void bindItemView(final StockOptionCheDanList list, View view, final CheDanItem item) {
        for (int i = 0; i < ROW_VIEWS.length; i++) {
            TextView tv = (TextView) view.findViewById(ROW_VIEWS[i]);
            tv.setText(item.getString(DATA_IDS[i]));
            tv.setTextColor(ColorUtil.getTextColor(item.getInt(DATA_IDS[i]), list.getContext()));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.confirmCancel(item);
            }
        });
    }

    private void confirmCancel(CheDanItem item) {
        String message = "合约：" + item.getString(3951) + "\n操作：" + item.getString(2109) + item.getString(4064)
                + "\n价格：" + item.getString(2127) + "\n数量：" + item.getString(2126) + "\n确定撤销该委托吗？";
        Dialog dialog = DialogFactory.createDialog(getContext(), "撤单确认", message,
                getResources().getString(R.string.button_cancel), getResources().getString(R.string.button_ok));
        String data = "ctrlcount=1\nctrlid_0=2135\nctrlvalue_0=" + item.getString(2135);
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new CheDanConfirmListener(this, data, dialog));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new CheDanDismissListener(this, dialog));
        dialog.show();
    }
}
