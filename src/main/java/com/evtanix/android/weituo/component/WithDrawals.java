package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.android.component.DragableListViewItemExtWeiTuo;
import com.evtanix.android.weituo.view.CheDanDialogView;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.CheDanDialogDismissListener;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.WithDrawalsTextCancelClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DialogKeyListener;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.HideViewRunnable;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.NoListToastRunnable;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.Request2604Runnable;
import com.evtanix.optimize.Request2682Runnable;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.WithDrawalsReplyDialogRunnable;
import com.evtanix.optimize.WithDrawalsShowTableRunnable;
import com.evtanix.optimize.ShowTextDataRunnable;
import com.evtanix.optimize.ShowTextRunnable;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.optimize.StockPageInfo;
import com.evtanix.optimize.UpdateHeaderRunnable;
import com.evtanix.optimize.UserInfo;
import com.evtanix.optimize.WithDrawalsBase;
import com.evtanix.optimize.WithDrawalsTextConfirmListener;
import com.evtanix.optimize.WithDrawalsDialogCallback;
import com.evtanix.optimize.WithDrawalsDismissListener;
import com.evtanix.optimize.WithDrawalsOrderItemClickListener;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 撤单 (frame 2683): the orders that can still be cancelled.
 * <ul>
 * <li>list: 2683/1806, a table of the columns {@link #COLUMNS};</li>
 * <li>a tap on a row: 2683/20525 "reqtype=196608 keydown=ok index=N" through the page's
 * {@link #getClient client}; the answer 3024 holds the order as
 * "操作*代码*名称*价格*数量*合同编号" and opens the cancel dialog (CheDanDialogView), any other
 * text opens a plain confirmation;</li>
 * <li>cancel: 2683/20526 with the order number (ctrl 2135); answer 3008 (done) or 3009
 * (refused), then the list is loaded again, and after "撤单后买入/卖出" the buy (2682) or sell
 * (2604) page opens with the stock.</li>
 * </ul>
 */
public class WithDrawals extends WeituoTablePage {

    public static final int FRAME = 2683;
    public static final int PAGE_LIST = 1806;
    public static final int PAGE_SELECT = 20525;
    public static final int PAGE_CANCEL = 20526;

    /** 撤单成功 */
    public static final int REPLY_DONE = 3008;
    /** 撤单失败 */
    public static final int REPLY_REFUSED = 3009;
    /** the order chosen for the cancel */
    public static final int REPLY_ORDER = 3024;

    /** 名称, 操作, 委托价, 委托量, 成交量, 状态, 代码, 合同编号, 委托时间 */
    static final int[] COLUMNS = {2103, 2109, 2127, 2126, 2128, 2105, 2102, 2135, 2140};

    private String[] headers;
    private WithDrawalsBase tableModel;
    private TextView tipView;
    private CheDanDialogView cheDanDialogView;
    private Dialog dialog;
    /** The fields of the order in the cancel dialog. */
    private String[] selectedOrder;
    /** What to open after the cancel: "no_jump", "jump_buy*code*name" or "jump_sale*code*name". */
    private String jump = "no_jump";
    private boolean busy;

    /** Receives the answer of a row tap; dropped when the dialog closes. */
    private final DataReceiver client = new DataReceiver() {
        @Override
        public void receive(Response response) {
            WithDrawals.this.receive(response);
        }

        @Override
        public void request() {
        }
    };

    public WithDrawals(Context context) {
        super(context);
    }

    public WithDrawals(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- accessors of the helper classes ----

    public static String[] getHeaders(WithDrawals w) {
        return w.headers;
    }

    public static int[] getColumns(WithDrawals w) {
        return COLUMNS;
    }

    public static int[] getHeaderParam(WithDrawals w) {
        return w.tableModel != null && w.tableModel.ids != null ? w.tableModel.ids : COLUMNS;
    }

    public static TextView getTipView(WithDrawals w) {
        return w.tipView;
    }

    public static CheDanDialogView getCheDanDialogView(WithDrawals w) {
        return w.cheDanDialogView;
    }

    public static void setCheDanDialogView(WithDrawals w, CheDanDialogView view) {
        w.cheDanDialogView = view;
    }

    public static DataReceiver getClient(WithDrawals w) {
        return w.client;
    }

    public static boolean isBusy(WithDrawals w) {
        return w.busy;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        FRAME_ID = FRAME;
        PAGE_ID = PAGE_LIST;
        headers = getResources().getStringArray(R.array.weituo_withdrawals_headers);
        tipView = (TextView) findViewById(R.id.empty_note);
        simpleListAdapter = new SimpleListAdapter(this);
        listview = (ColumnDragableListView) findViewById(R.id.dragable_listview);
        listview.setAdapter(simpleListAdapter);
        listview.setOnScrollListener(this);
        listview.setOnItemClickListener(new WithDrawalsOrderItemClickListener(this));
        listview.setDragableListViewTouchListener(this);
        header = (DragableListViewItemExtWeiTuo) findViewById(R.id.dragable_listview_header);
        header.setSortable(false);
        header.setMhandler(uiHandler);
        tableModel = new WithDrawalsBase(this);
        model = tableModel;
        header.setModel(tableModel);
        header.setValues(headers, COLUMNS);
    }

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setTitle(getResources().getString(R.string.weituo_withdrawals_title));
        return state;
    }

    @Override
    public void request() {
        refreshRequest();
    }

    /** Loads the list again (or opens the trading login when no account is logged in). */
    public void refreshRequest() {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        if (userInfo != null && !userInfo.isLoggedIn()) {
            RequestPacket packet = new RequestPacket(0, 2602);
            packet.setNeedLogin(false);
            RequestDispatcher.submitTask(packet);
            return;
        }
        busy = true;
        request0("");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            busy = false;
            final FundResponse table = (FundResponse) response;
            replyHandler.post(new Runnable() {
                @Override
                public void run() {
                    showList(table);
                }
            });
        } else if (response instanceof MessageResponse) {
            busy = false;
            MessageResponse text = (MessageResponse) response;
            switch (text.getCount()) {
            case REPLY_ORDER:
                post(new WithDrawalsShowTableRunnable(this, text));
                break;
            case REPLY_DONE:
                post(new WithDrawalsReplyDialogRunnable(this, text.getName(), text.getUrl(), REPLY_DONE));
                jumpAfterCancel();
                break;
            case REPLY_REFUSED:
                post(new WithDrawalsReplyDialogRunnable(this, text.getName(), text.getUrl(), REPLY_REFUSED));
                break;
            default:
                post(new ShowTextRunnable(this, text));
                break;
            }
        }
    }

    private void showList(FundResponse table) {
        handleTableDataReply(table, tableModel);
        String[] names = table.getNames();
        post(new UpdateHeaderRunnable(this, tableModel, names != null ? names : headers));
        if (table.getCount() <= 0) {
            handleEmptyList(this);
        } else {
            post(new HideViewRunnable(this));
        }
    }

    /** Nothing to cancel: the tip shows and a toast says so. */
    public static void handleEmptyList(WithDrawals w) {
        w.tipView.setVisibility(VISIBLE);
        w.tipView.setText(R.string.weituo_withdrawals_empty);
        w.post(new NoListToastRunnable(w));
    }

    /** A tap on a row: asks the server for the order to cancel. */
    public void handleItemClick(int position) {
        if (tableModel == null || position < tableModel.startRow
                || position >= tableModel.startRow + tableModel.rowCount) {
            return;
        }
        busy = true;
        int instance = -1;
        try {
            instance = com.evtanix.optimize.RequestRegistry.getInstanceId(client);
        } catch (com.evtanix.optimize.RequestException e) {
            e.printStackTrace();
        }
        RequestDispatcher.sendRequestDefault(FRAME, PAGE_SELECT, instance,
                "reqtype=196608\r\nkeydown=ok\r\nctrlcount=1\r\nindex=" + position + "\r\n");
    }

    /** The order of a 3024 answer in the cancel dialog (six fields), else as a confirmation. */
    public static void showTable(WithDrawals w, MessageResponse reply) {
        String text = reply.getUrl();
        String[] fields = text == null ? new String[0] : text.split("\\*");
        if (fields.length != 6) {
            showTextData(w, reply);
            return;
        }
        w.selectedOrder = fields;
        w.hideDialog();
        CheDanDialogView view = (CheDanDialogView) LayoutInflater.from(w.getContext()).inflate(
                R.layout.chedan_dialog_view, null);
        view.setData(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5],
                fields[0].contains("买"));
        view.addClickListener(new WithDrawalsDialogCallback(w, fields));
        w.cheDanDialogView = view;
        w.dialog = DialogFactory.createDialog(w.getContext(), view);
        w.dialog.setOnDismissListener(new CheDanDialogDismissListener(w));
        w.dialog.setOnKeyListener(new DialogKeyListener(w));
        w.dialog.show();
    }

    /** A confirmation with the answer's text; OK cancels the order without opening a page. */
    public static void showTextData(WithDrawals w, MessageResponse reply) {
        String text = reply.getUrl() == null ? "" : reply.getUrl();
        String[] fields = text.split("\\*");
        w.selectedOrder = fields.length == 6 ? fields : w.selectedOrder;
        w.hideDialog();
        Dialog confirm = DialogFactory.createDialog(w.getContext(),
                reply.getName() == null ? w.getResources().getString(R.string.system_info) : reply.getName(),
                text.replace('*', '\n'), w.getResources().getString(R.string.button_cancel),
                w.getResources().getString(R.string.button_ok));
        ((Button) confirm.findViewById(R.id.ok_btn)).setOnClickListener(new WithDrawalsTextConfirmListener(w, confirm));
        ((Button) confirm.findViewById(R.id.cancel_btn)).setOnClickListener(new WithDrawalsTextCancelClickListener(w, confirm));
        confirm.setOnDismissListener(new WithDrawalsDismissListener(w));
        w.dialog = confirm;
        confirm.show();
    }

    /** Cancels the order of the dialog; nothing opens afterwards. */
    public static void confirmWithdrawal(WithDrawals w) {
        doJump(w, "no_jump");
    }

    /**
     * Cancels the order of the dialog and remembers what to open when the cancel is done.
     *
     * @param jump "no_jump", or "jump_buy*code*name" / "jump_sale*code*name"
     */
    public static void doJump(WithDrawals w, String jump) {
        if (w.selectedOrder == null) {
            return;
        }
        w.jump = jump;
        w.busy = true;
        w.request0(PAGE_CANCEL, "ctrlcount=1\r\nctrlid_0=2135\r\nctrlvalue_0=" + w.selectedOrder[5]);
        w.selectedOrder = null;
    }

    private void jumpAfterCancel() {
        String[] params = jump.split("\\*");
        if (params.length == 3 && "jump_buy".equals(params[0])) {
            post(new Request2682Runnable(this, params));
        } else if (params.length == 3 && "jump_sale".equals(params[0])) {
            post(new Request2604Runnable(this, params));
        }
        jump = "no_jump";
    }

    /** Opens the buy (2682) or sell (2604) page with the stock. */
    public static void gotoPage(WithDrawals w, int frameId, String code, String name) {
        RequestPacket packet = new RequestPacket(1, frameId);
        packet.setParam(new RuntimeParam(21, new StockPageInfo(name, code)));
        RequestDispatcher.submitTask(packet);
    }

    /** Closes the cancel dialog, if one is open. */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onBackground() {
        hideDialog();
    }

    @Override
    public void onRemove() {
        hideDialog();
        com.evtanix.optimize.RequestRegistry.unregister(client);
        super.onRemove();
    }
}
