package com.evtanix.android.weituo.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.optimize.ChicangMoveActionTask;
import com.evtanix.optimize.ChicangMoveDismissListener;
import com.evtanix.optimize.ChicangMoveHeaderUpdateTask;
import com.evtanix.optimize.ChicangMoveNoopClickListener;
import com.evtanix.optimize.ChicangMoveNoticeToast;
import com.evtanix.optimize.ChicangMoveTableModel;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 持仓 as a table whose columns slide sideways (page_weituo_chicanglist): the holdings of the
 * account (2605/1808) with the name fixed on the left. Before the first reply the header shows
 * the column captions; with no holdings a notice is shown. A tap on a holding opens the sell page
 * (2604) with the stock; a server message is shown in a dialog, after which the holdings are asked
 * for again.
 */
public class WeiTuoChicangStockListMove extends WeituoTablePage {

    public static final int FRAME = 2605;
    public static final int PAGE_HOLDINGS = 1808;

    /** name, code, shares, cost, price, profit, profit %, value, today's profit */
    private static final int[] COLUMN_IDS = {2103, 2102, 2125, 2147, 3616, 2117, 2121, 2122, 2124};

    public WeiTuoChicangStockListMove(Context context) {
        super(context);
    }

    public WeiTuoChicangStockListMove(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The column ids of the header captions. */
    public static int[] getHeaderIds(WeiTuoChicangStockListMove move) {
        return COLUMN_IDS;
    }

    /** The column ids of the table before the first reply. */
    public static int[] getSortOrder(WeiTuoChicangStockListMove move) {
        return COLUMN_IDS;
    }

    /** The column captions of the table before the first reply. */
    public static String[] getHighlightRows(WeiTuoChicangStockListMove move) {
        return move.getResources().getStringArray(R.array.chicang_move_headers);
    }

    /** Shows a server message; when it closes, the holdings are asked for again. */
    public static void showAlert(WeiTuoChicangStockListMove move, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(move.getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.button_ok, new ChicangMoveNoopClickListener(move));
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new ChicangMoveDismissListener(move));
        dialog.show();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_HOLDINGS;
        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(this);
        listview.setDragableListViewTouchListener(this);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        header.setSortable(false);
        header.setMhandler(uiHandler);
        ChicangMoveTableModel empty = new ChicangMoveTableModel(this);
        model = empty;
        post(new ChicangMoveHeaderUpdateTask(this, empty, getHighlightRows(this)));
    }

    @Override
    public void handleTableDataReply(FundResponse table) {
        handleTableDataReply(table, new ChicangMoveTableModel(this));
        if (table.getCount() == 0) {
            post(new ChicangMoveNoticeToast(this));
        }
    }

    @Override
    public void handleTextDataReply(MessageResponse message) {
        post(new ChicangMoveActionTask(this, message.getName(), message.getUrl()));
    }

    /** A tap on a holding: the sell page with the stock. */
    @Override
    public void notifyItemClick(int position) {
        int row = position - model.startRow;
        String code = model.getValue(row, 2102);
        if (code != null) {
            WeiTuoChicangStockList.gotoTradePage(null, 2604, code, model.getValue(row, 2103),
                    model.getValue(row, 2171));
        }
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.chicang_move_title));
        return state;
    }
}
